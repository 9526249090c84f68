/*
 * Feeds ManualThirdBean rows to ManualThirdViewBinder. submitList ignores null or empty input, so
 * rows already shown stay in place. Otherwise it passes replaceItems to k, which copies the data
 * into items and hands them to p.
 */
package com.vivo.website.manual.manualthird

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

class ManualThirdAdapter(
    recyclerView: RecyclerView,
    listener: ManualThirdViewBinder.OnItemClickListener?
) : MultiTypeAdapter(recyclerView) {

    private val items = mutableListOf<ManualThirdBean>()

    private fun replaceItems(data: ArrayList<ManualThirdBean>) {
        items.clear()
        items.addAll(data)
        p(items)
    }

    fun submitList(data: ArrayList<ManualThirdBean>?) {
        if (!data.isNullOrEmpty()) {
            k { replaceItems(data) }
        }

    }

    init {
        n(ManualThirdBean::class.java, ManualThirdViewBinder(listener))
    }
}
