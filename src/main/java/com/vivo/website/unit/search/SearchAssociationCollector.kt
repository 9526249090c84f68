/*
 * Acts as a flow collector for association UI states and hands each update on to the search
 * activity.
 */
package com.vivo.website.unit.search

import com.vivo.website.unit.search.mvvm.SearchAssociationViewModel
import kotlinx.coroutines.flow.FlowCollector

class SearchAssociationCollector(private val activity: SearchActivity) :
    FlowCollector<SearchAssociationViewModel.UiState> {

    /**
     * Passes the state read back from the association view model's uiState rather than the value
     * argument.
     */
    override suspend fun emit(value: SearchAssociationViewModel.UiState) {
        SearchActivity.forwardAssociateState(
            activity,
            SearchActivity.forwardAssociationViewModel(activity).uiState.value
        )
    }
}
