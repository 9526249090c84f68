/*
 * Shows ManualHomeBean items through a MultiTypeAdapter. The ManualHomeViewBinder registered at
 * construction renders each item and passes taps on to the given listener.
 */
package com.vivo.website.manual.manualHome

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * @ClassName : ManualHomeAdapter
 * @Description : 说明书Home页面适配器
 */
internal class ManualHomeAdapter constructor(
    recyclerView: RecyclerView,
    itemClickListener: ManualHomeViewBinder.ItemClickListener
) : MultiTypeAdapter(recyclerView) {

    /**
     * The adapter's own backing list, cleared and refilled on each non-empty submit.
     */
    private val items: MutableList<ManualHomeBean> = mutableListOf()

    /**
     * 更新列表数据，空列表不处理
     */
    fun submitList(updateList: List<ManualHomeBean>?) {
        if (updateList.isNullOrEmpty()) {
            return
        }
        // The replacement runs inside the block given to k. Empty or null input has already
        // returned, so this method never empties the shown list.
        k {
            items.clear()
            items.addAll(updateList)
            setItems(items)
        }
    }

    init {
        register(ManualHomeBean::class.java, ManualHomeViewBinder(itemClickListener))
    }
}
