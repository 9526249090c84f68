/*
 * Holds the forum comment rows, registering ForumCommentViewBinder for CommentBean and appending
 * each fetched page to a growing list. lastId and directTrans are only stored here;
 * CommentFragment writes and reads them as the paging cursor.
 */
package com.vivo.website.unit.messagecenter.comment

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

class ForumCommentAdapter(recyclerView: RecyclerView) : MultiTypeAdapter(recyclerView) {

    var lastId: String? = null
    private val items: MutableList<ForumCommentBean.CommentBean> = ArrayList()
    var directTrans: String? = null

    init {
        n(ForumCommentBean.CommentBean::class.java, ForumCommentViewBinder())
    }

    fun addComments(list: List<ForumCommentBean.CommentBean>?) {
        if (!list.isNullOrEmpty()) {
            k { appendItems(list) }
        }
    }

    private fun appendItems(list: List<ForumCommentBean.CommentBean>) {
        // Rows accumulate, and the full list is passed on each time.
        items.addAll(list)
        p(items)
    }

}
