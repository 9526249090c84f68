/*
 * Holds the ManualSubBean rows for the subcategory screen, with ManualSubViewBinder drawing each
 * row and receiving the click listener.
 */
package com.vivo.website.manual.manualSub

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

class ManualSubAdapter(
    recyclerView: RecyclerView, listener: ManualSubViewBinder.ItemClickListener?
) : MultiTypeAdapter(recyclerView) {

    private val dataList: MutableList<ManualSubBean> = ArrayList()

    init {
        n(ManualSubBean::class.java, ManualSubViewBinder(listener))
    }

    /**
     * A null or empty list is ignored, so the adapter keeps whatever it showed before.
     */
    fun submitList(list: ArrayList<ManualSubBean>?) {
        if (!list.isNullOrEmpty()) {
            // Replace the current items with the new list
            k {
                dataList.clear()
                dataList.addAll(list)
                p(dataList)
            }
        }
    }
}
