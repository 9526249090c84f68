/*
 * Holds forum like entries for a RecyclerView, with ForumLikeViewBinder registered for LikeBean
 * rows; each non-empty page is added to items.
 */
package com.vivo.website.unit.messagecenter.like

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.MultiTypeAdapter

class ForumLikeAdapter(
  recyclerView: RecyclerView
) : MultiTypeAdapter(recyclerView) {
  private val items = mutableListOf<ForumLikeBean.LikeBean>()

  var lastId: String? = null
  var directTrans: String? = null

  init {
    n(ForumLikeBean.LikeBean::class.java, ForumLikeViewBinder())
  }

  fun addItemsAsync(list: List<ForumLikeBean.LikeBean>?) {
    // A null or empty page returns here and leaves items unchanged.
    if (list.isNullOrEmpty()) {
      return
    }
    k { appendItems(this, list) }
  }

  private fun appendItems(
    adapter: ForumLikeAdapter,
    list: List<ForumLikeBean.LikeBean>
  ) {
    adapter.items.addAll(list)
    adapter.p(adapter.items)
  }
}
