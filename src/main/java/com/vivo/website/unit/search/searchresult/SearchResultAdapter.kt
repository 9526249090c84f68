/*
 * Drives the search result RecyclerView. In init it maps each result bean class to its view
 * binder, and it keeps its own copy of the displayed beans. updateItems, through a block given to
 * k, changes that copy and passes it to setItems. getItemAt reads a bean back by position from the
 * same copy.
 */
package com.vivo.website.unit.search.searchresult

import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.mvp.base.BaseItemBean
import com.vivo.website.unit.search.searchrecommend.SearchItemRecommendViewBinder
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean
import com.vivo.website.unit.search.searchsupport.SearchItemSupportViewBinder
import com.vivo.website.unit.search.searchsupport.SearchSupportBean
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 搜索结果列表adapter
 */
class SearchResultAdapter(
    parent: RecyclerView?,
    itemClickListener: SearchResultItemViewBinder.OnItemClickListener?,
    recommendItemClickListener: SearchResultRecommendViewBinder.OnRecommendItemClickListener?,
    recommendClickListener: SearchItemRecommendViewBinder.RecommendClickListener?
) :
    MultiTypeAdapter(parent) {
    private var items: ArrayList<BaseItemBean> = arrayListOf()

    /**
     * itemClickListener and recommendClickListener must be non-null, since the !! on each throws
     * during construction; the other listener may be null.
     */
    init {
        register(
            SearchResultBean.SearchResultItemBean::class.java,
            SearchResultItemViewBinder(itemClickListener!!)
        )
        register(
            SearchResultBean.SearchResultEmptyBean::class.java,
            SearchResultEmptyViewBinder()
        )
        register(
            SearchResultBean.SearchResultRecommendItemBean::class.java,
            SearchResultRecommendViewBinder(recommendItemClickListener)
        )
        register(
            SearchResultBean.SearchResultDividerBean::class.java,
            SearchResultDividerViewBinder()
        )
        register(
            SearchResultBean.SearchNoResultTipsBean::class.java,
            SearchNoResultTipsViewBinder()
        )
        register(
            SearchRecommendBean.SearchRecommendListBean::class.java,
            SearchItemRecommendViewBinder(recommendClickListener!!, false)
        )
        register(
            SearchSupportBean::class.java,
            SearchItemSupportViewBinder()
        )
    }

    /**
     * Null or empty lists are ignored. Inside the block given to k, clearData set to true replaces
     * the current items, and false appends the new ones after them.
     */
    fun updateItems(dataList: ArrayList<BaseItemBean>?, clearData: Boolean) {
        dataList?.let { data ->
            if (data.isNotEmpty())
                k{
                    if(clearData)
                        items.clear()
                    items.addAll(dataList)
                    setItems(items)
                }
        }
    }

    fun getItemAt(position: Int): BaseItemBean? {
        // Returns null for positions outside the list; with three items, positions 0 to 2 return
        // beans and -1 or 3 return null.
        if (position in 0..(items.size-1)) return items[position] else return null
    }
}
