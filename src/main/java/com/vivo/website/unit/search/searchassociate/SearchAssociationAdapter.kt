/*
 * Builds the list adapter for the search association screen. The init block passes n four bean
 * classes, each with the binder built for it, so commodity cards, spacers, word lists and support
 * rows can share one RecyclerView. The adapter keeps its own copy of the rows in items. submitList
 * ignores null; otherwise replaceItems clears that copy, refills it from the given list and passes
 * it to p, so getItem reads the same rows that were last handed over.
 */
package com.vivo.website.unit.search.searchassociate

import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean.SearchAssociationalWordListBean
import com.vivo.website.unit.search.searchassociate.SearchAssociationBean.SearchSugCardCommodity
import com.vivo.website.unit.search.searchsupport.SearchItemSupportViewBinder
import com.vivo.website.unit.search.searchsupport.SearchSupportBean
import me.drakeet.multitype.MultiTypeAdapter

class SearchAssociationAdapter(
    mRecyclerView: RecyclerView,
    wordListener: SearchItemAssociationWordViewBinder.WordClickListener,
    commodityClickListener: SearchItemAssociationCommodityViewBinder.CommodityClickListener
) : MultiTypeAdapter(mRecyclerView) {

    init {
        n(SearchSugCardCommodity::class.java, SearchItemAssociationCommodityViewBinder(commodityClickListener))
        n(
            SearchItemAssociationSpaceViewBinder.SearchAssociationSpaceViewBean::class.java,
            SearchItemAssociationSpaceViewBinder()
        )
        n(
            SearchAssociationalWordListBean::class.java,
            SearchItemAssociationWordListViewBinder(wordListener)
        )
        n(SearchSupportBean::class.java, SearchItemSupportViewBinder())
    }


    private val items: MutableList<BaseItemBean> = mutableListOf()

    /**
     * Returns null instead of throwing for any position outside 0 until items.size. For example,
     * with three rows, both -1 and 3 give null.
     */
    fun getItem(position: Int): BaseItemBean? {
        return if (items.isNotEmpty() && position >= 0 && position < items.size) {
            items[position]
        } else {
            null
        }
    }

    fun submitList(list: List<BaseItemBean>?) {
        if (list == null) return
        k { replaceItems(this, list) }
    }

    companion object {
        private fun replaceItems(adapter: SearchAssociationAdapter, list: List<BaseItemBean>) {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.p(adapter.items)
        }
    }

}
