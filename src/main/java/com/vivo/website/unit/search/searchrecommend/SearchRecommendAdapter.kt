/*
 * Connects the search recommendation bean classes to their binders for one RecyclerView. In init,
 * each of the three bean classes is passed to n together with its binder: history with source type
 * 0, the divider, and recommendation blocks with the fallback-image flag on. setItems copies the
 * given list into its own items list and passes that to p inside a k block.
 */
package com.vivo.website.unit.search.searchrecommend

import androidx.recyclerview.widget.RecyclerView
import com.vivo.website.core.mvp.base.BaseItemBean
import me.drakeet.multitype.MultiTypeAdapter
import app.helper.DeleteVoiceMgr

class SearchRecommendAdapter(
    mGlobalDeleteVoiceMgr: DeleteVoiceMgr, view: RecyclerView?,
    historyClickListener: SearchItemHistoryWordViewBinder.HistoryWordClickListener,
    recommendClickListener: SearchItemRecommendViewBinder.RecommendClickListener
) : MultiTypeAdapter(view) {
    /**
     * The adapter's own copy of the items, refilled on every setItems call.
     */
    private val items = mutableListOf<BaseItemBean>()

    init {
        // Source type 0 makes a confirmed clear call AppSettings.clearSearchHistory.
        n(
            SearchRecommendBean.SearchHistoryListBean::class.java,
            SearchItemHistoryWordViewBinder(mGlobalDeleteVoiceMgr, historyClickListener, 0)
        )
        n(
            SearchItemRecommendSpaceViewBinder.SearchSpaceViewBean::class.java,
            SearchItemRecommendSpaceViewBinder()
        )
        n(
            SearchRecommendBean.SearchRecommendListBean::class.java,
            SearchItemRecommendViewBinder(recommendClickListener, true)
        )
    }

    /**
     * The given list replaces all items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setItems(list: List<*>) {
        k {
            items.clear()
            // The cast is unchecked, so the list is assumed to hold only BaseItemBean subclasses.
            items.addAll(list as List<BaseItemBean>)
            p(items)
        }
    }
}
