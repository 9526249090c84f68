/*
 * Keeps forum notification rows for a RecyclerView. The init block registers ForumNotifyViewBinder
 * for NotifyBean with this adapter's type. submitNotifies appends each non-empty batch to
 * notifyList, which is never cleared here, so earlier rows stay.
 */
package com.vivo.website.unit.messagecenter.notify

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.MultiTypeAdapter

class ForumNotifyAdapter(val mType: String, recyclerView: RecyclerView
): MultiTypeAdapter(recyclerView) {

    private val notifyList = mutableListOf<ForumNotifyBean.NotifyBean>()
    var lastId: String? = null
    var directTrans: String? = null

    init {
        register(ForumNotifyBean.NotifyBean::class.java, ForumNotifyViewBinder(mType))
    }

    fun submitNotifies(newList: List<ForumNotifyBean.NotifyBean>?) {
        if (newList.isNullOrEmpty()) {
            return
        }
        k {
            notifyList.addAll(newList)
            p(notifyList)
        }
    }
}
