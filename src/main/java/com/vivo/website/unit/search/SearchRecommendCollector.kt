/*
 * Collects recommend UI states from a flow and forwards each update to the search activity.
 */
package com.vivo.website.unit.search

import com.vivo.website.unit.search.mvvm.SearchRecommendViewModel
import kotlinx.coroutines.flow.FlowCollector

class SearchRecommendCollector(private val activity: SearchActivity) :
    FlowCollector<SearchRecommendViewModel.UiState> {

    /**
     * Forwards the recommend view model's current uiState value instead of the value argument.
     */
    override suspend fun emit(value: SearchRecommendViewModel.UiState) {
        SearchActivity.forwardRecommendState(
            activity,
            SearchActivity.forwardRecommendViewModel(activity).uiState.value
        )
    }
}
