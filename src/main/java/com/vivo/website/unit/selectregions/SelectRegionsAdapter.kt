/*
 * Holds the region rows for the select-regions list and hands them to its multi-type base class.
 * In init, a single SelectRegionsViewBinder, built with the activity's listener, is registered for
 * SelectRegionsItemBean. Full loads go through updateData, which wraps the replacement in a k
 * block. Selection changes go through updateRegionItems, which replaces items at once and calls m
 * for both changed positions when they are in range.
 */
package com.vivo.website.unit.selectregions

import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.unit.selectregions.SelectRegionsBean.SelectRegionsItemBean
import com.vivo.website.unit.selectregions.SelectRegionsViewBinder.RegionSelectListener
import me.drakeet.multitype.MultiTypeAdapter

class SelectRegionsAdapter(
    mRecyclerView: RecyclerView,
    listener: RegionSelectListener
) :
    MultiTypeAdapter(mRecyclerView) {

    companion object {
        const val TAG = "SelectRegionsAdapter"
    }

    /**
     * Owned list passed to p. It is cleared and refilled on every update with the caller's item
     * objects.
     */
    private val regionItems: MutableList<SelectRegionsItemBean> = mutableListOf()

    init {
        n(SelectRegionsItemBean::class.java, SelectRegionsViewBinder(listener))
    }

    private fun replaceItemsInPost(items: List<SelectRegionsItemBean>) {
        regionItems.clear()
        regionItems.addAll(items)
        p(regionItems)
    }

    private fun replaceItemsDeferred(items: List<SelectRegionsItemBean>) {
        replaceItems(items)
    }

    private fun replaceItems(items: List<SelectRegionsItemBean>) {
        regionItems.clear()
        regionItems.addAll(items)
        p(regionItems)
    }

    fun updateData(items: List<SelectRegionsItemBean>?) {
        // Null or empty input is ignored, and the current rows stay in place.
        if (items.isNullOrEmpty()) {
            LogUtils.info(TAG, "clearAndUpdate no data")
            return
        }
        LogUtils.info(TAG, "clearAndUpdate update data")
        k {
            replaceItemsInPost(items)
        }
    }

    fun updateRegionItems(
        items: List<SelectRegionsItemBean>?,
        oldItemPosition: Int,
        newItemPosition: Int
    ) {
        LogUtils.info(
            TAG,
            "clearAndUpdateItem oldItemPosition=$oldItemPosition, newItemPosition=$newItemPosition"
        )
        if (items.isNullOrEmpty()) {
            LogUtils.info(TAG, "clearAndUpdateItem no data")
            return
        }
        LogUtils.info(TAG, "clearAndUpdateItem update data, size=${items.size}")
        // Both indices must lie inside the new list. For example, with 10 items, old -1 (no
        // previous match) and new 3 fall through to the k-wrapped replacement.
        if (oldItemPosition >= 0 && oldItemPosition < items.size && newItemPosition >= 0 && newItemPosition < items.size) {
            replaceItems(items)
            LogUtils.info(TAG, "clearAndUpdateItem updateItem")
            m(oldItemPosition)
            m(newItemPosition)
        } else {
            LogUtils.info(TAG, "clearAndUpdateItem updateAll")
            k {
                replaceItemsDeferred(items)
            }
        }
    }
}
