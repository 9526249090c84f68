/*
 * Shows language items through one view binder registered for ManualLanguageItemBean, which
 * receives the given listener; submitList copies new rows into the adapter's own list.
 */
package com.vivo.website.manual.manualLanguage

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 说明书语言选择列表适配器
 */
class ManualLanguageAdapter(
    recyclerView: RecyclerView,
    listener: ManualLanguageViewBinder.OnLanguageActionListener
) : MultiTypeAdapter(recyclerView) {

    private val items = ArrayList<ManualLanguageItemBean>()

    init {
        n(ManualLanguageItemBean::class.java, ManualLanguageViewBinder(listener))
    }

    private fun updateItems(list: List<ManualLanguageItemBean>) {
        items.clear()
        items.addAll(list)
        p(items)
    }

    fun submitList(list: List<ManualLanguageItemBean>?) {
        // Null or empty input returns early, so the rows already shown stay in place.
        if (list.isNullOrEmpty()) {
            return
        }
        k { updateItems(list) }
    }
}
