/*
 * Collects search result UI states from a flow and forwards each update to the search activity.
 */
package com.vivo.website.unit.search

import com.vivo.website.unit.search.mvvm.SearchResultViewModel
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector(private val activity: SearchActivity) :
    FlowCollector<SearchResultViewModel.UiState> {

    /**
     * Forwards the result view model's current uiState value instead of the value argument.
     */
    override suspend fun emit(value: SearchResultViewModel.UiState) {
        SearchActivity.forwardSearchResultState(
            activity,
            SearchActivity.forwardResultViewModel(activity).uiState.value
        )
    }
}
