/*
 * Switches the search screen's panels in response to the search box's text events. Each callback
 * toggles visibility among four areas of the binding (default image, results, history/recommend
 * list and association list) and calls static helpers on SearchActivity to reset margins, tabs and
 * popups. Typing, or refocusing with a stored keyword, launches an association request on the
 * activity's lifecycleScope. Clearing the text rebuilds the history list from AppSettings.
 */
package com.vivo.website.unit.search

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.features.AppSettings
import com.vivo.website.core.utils.LogUtils
import com.vivo.website.core.utils.StringUtils
import com.vivo.website.core.widget.SearchEditText
import com.vivo.website.module.main.databinding.MainActivitySearchBinding
import kotlinx.coroutines.launch
import search.SearchRecommendUtil

/**
 * Holds the binding and the activity so that every callback can reach both the layout and
 * SearchActivity's static helpers.
 */
class SearchTitleTextListener(
    private val binding: MainActivitySearchBinding,
    private val activity: SearchActivity
) : SearchEditText.TextChangeListener {

    /**
     * Submitting passes the keyword straight to SearchActivity.forwardDefaultSearch, and no panel
     * changes here.
     */
    override fun onTextSubmitted(keyWord: String) {
        SearchActivity.forwardDefaultSearch(activity, keyWord)
    }

    override fun onTextChange(keyWord: String) {
        LogUtils.info("SearchActivity", "onTextChange = $keyWord")
        // An empty keyword returns early and leaves the current panels as they are.
        if (StringUtils.isEmptyText(keyWord)) {
            return
        }
        // Any non-empty keyword switches to the association panel by first hiding the other three
        // areas.
        binding.defaultImageLayout.visibility = View.GONE
        binding.resultScrollLayout.visibility = View.GONE
        binding.recommendRecyclerView.visibility = View.GONE
        binding.associationalScrollLayout.visibility = View.VISIBLE
        SearchActivity.resetSearchEditMargin(activity)
        SearchActivity.forwardResetTabs(activity)
        // Each call launches its own coroutine on lifecycleScope, so the request is cancelled when
        // the activity is destroyed; earlier requests are not cancelled here.
        activity.lifecycleScope.launch {
            SearchActivity.forwardAssociationViewModel(activity).requestSearchAssociation(keyWord)
        }
    }

    /**
     * 获取焦点时回调
     */
    override fun onFocusGained() {
        LogUtils.info(
            "SearchActivity", "onHasFocus = ${SearchActivity.getKeywordFor(activity)}"
        )

        // Gaining focus enters editing mode: popups are dismissed, tabs are reset, results and the
        // default image are hidden, and the result area is stretched to MATCH_PARENT.
        SearchActivity.forwardDismissPopups(activity)
        SearchActivity.setSearchEditActive(activity, true)
        SearchActivity.forwardResetTabs(activity)
        binding.resultScrollLayout.visibility = View.GONE
        binding.defaultImageLayout.visibility = View.GONE
        SearchActivity.setSearchResultHeight(activity, ViewGroup.LayoutParams.MATCH_PARENT)
        SearchActivity.resetSearchEditMargin(activity)
        // If the history/recommend list is already showing, it stays visible while the association
        // list is hidden and emptied.
        if (binding.recommendRecyclerView.visibility == View.VISIBLE) {
            binding.associationalScrollLayout.visibility = View.GONE
            SearchActivity.getWordAdapter(activity).submitList(mutableListOf())
        } else {
            // Otherwise the recommend list is hidden; if the association list is already visible,
            // its current suggestions are kept and nothing more happens.
            binding.recommendRecyclerView.visibility = View.GONE
            if (binding.associationalScrollLayout.visibility == View.GONE) {
                SearchActivity.getWordAdapter(activity).submitList(mutableListOf())
                binding.associationalScrollLayout.visibility = View.VISIBLE
                // The association list is emptied and shown, then refetched only for a non-empty
                // stored keyword; for example, refocusing with "abc" requests suggestions for
                // "abc".
                if (!StringUtils.isEmptyText(SearchActivity.getKeywordFor(activity))) {
                    activity.lifecycleScope.launch {
                        SearchActivity.forwardAssociationViewModel(activity)
                            .requestSearchAssociation(SearchActivity.getKeywordFor(activity))
                    }
                }
            }
        }
    }

    /**
     * 全部清除时回调
     */
    override fun onTextCleared() {
        SearchActivity.forwardDismissPopups(activity)
        // Clearing leaves editing mode only when the default image or results are showing: the
        // keyboard is hidden, every panel is reset, and the history list is rebuilt from
        // AppSettings.getSearchHistoryWords().
        if (binding.defaultImageLayout.visibility == View.VISIBLE
            || binding.resultScrollLayout.visibility == View.VISIBLE
        ) {
            SearchActivity.setSearchEditActive(activity, false)
            binding.searchEdit.hideSoftInput(true)
            binding.associationalScrollLayout.visibility = View.GONE
            binding.defaultImageLayout.visibility = View.GONE
            binding.resultScrollLayout.visibility = View.GONE
            SearchActivity.resetSearchEditMargin(activity)
            SearchActivity.forwardResetTabs(activity)
            SearchActivity.setSearchResultHeight(activity, ViewGroup.LayoutParams.MATCH_PARENT)
            SearchActivity.getWordAdapter(activity).submitList(mutableListOf())
            // The history list is shown and then filled from a history bean that is rebuilt from
            // saved words each time.
            binding.recommendRecyclerView.visibility = View.VISIBLE
            SearchActivity.setHistoryRecommendBean(
                activity,
                SearchActivity.buildRecommendBeanFor(activity, AppSettings.getSearchHistoryWords())
            )
            // Exposure is reported only when the rebuilt history has entries, while the adapter
            // receives the list whether it is empty or not.
            if (!SearchRecommendUtil.isEmptyList(SearchActivity.getHistoryRecommendBean(activity))) {
                SearchActivity.forwardRecommendExpose(
                    activity,
                    SearchActivity.getHistoryRecommendBean(activity)
                )
            }
            SearchActivity.getRecommendAdapter(activity)
                .setItems(SearchActivity.getHistoryRecommendBean(activity).mList)
        }
        // This block runs only when the first did not, because the first sets the association
        // panel to GONE. It swaps the suggestions back for the history list without hiding the
        // keyboard or calling setSearchEditActive.
        if (binding.associationalScrollLayout.visibility == View.VISIBLE) {
            binding.associationalScrollLayout.visibility = View.GONE
            SearchActivity.getWordAdapter(activity).submitList(mutableListOf())
            binding.recommendRecyclerView.visibility = View.VISIBLE
            SearchActivity.setHistoryRecommendBean(
                activity,
                SearchActivity.buildRecommendBeanFor(activity, AppSettings.getSearchHistoryWords())
            )
            if (!SearchRecommendUtil.isEmptyList(SearchActivity.getHistoryRecommendBean(activity))) {
                SearchActivity.forwardRecommendExpose(
                    activity,
                    SearchActivity.getHistoryRecommendBean(activity)
                )
            }
            SearchActivity.getRecommendAdapter(activity)
                .setItems(SearchActivity.getHistoryRecommendBean(activity).mList)
        }
    }
}
