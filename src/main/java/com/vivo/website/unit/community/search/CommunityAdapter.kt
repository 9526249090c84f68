/*
 * Adapter for the community search list, with a private history list. At construction it passes
 * the history bean class to n, together with a SearchItemHistoryWordViewBinder built from the
 * delete-voice manager and the click listener.
 */
package com.vivo.website.unit.community.search

import androidx.recyclerview.widget.RecyclerView
import app.helper.DeleteVoiceMgr
import com.vivo.website.unit.search.searchrecommend.SearchItemHistoryWordViewBinder
import com.vivo.website.unit.search.searchrecommend.SearchRecommendBean
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 社区板块搜索 Adapter
 * 搜索页有多个itemType，单独继承了MultiTypeAdapter
 */
class CommunityAdapter(
    globalDeleteVoiceMgr: DeleteVoiceMgr,
    recyclerView: RecyclerView,
    listener: SearchItemHistoryWordViewBinder.HistoryWordClickListener
) : MultiTypeAdapter(recyclerView) {

    private val historyList: MutableList<SearchRecommendBean.SearchHistoryListBean> = mutableListOf()

    init {
        n(
            SearchRecommendBean.SearchHistoryListBean::class.java,
            SearchItemHistoryWordViewBinder(
                globalDeleteVoiceMgr,
                listener,
                1
            )
        )
    }

    /**
     * Inside the block passed to k, the list is cleared before adding, so p receives a list
     * holding just the given bean.
     */
    fun setSingleHistory(bean: SearchRecommendBean.SearchHistoryListBean) {
        k {
            historyList.clear()
            historyList.add(bean)
            p(historyList)
        }
    }
}
