/*
 * A terminal collector that writes each mapped UiState straight into the view model's mutable
 * state flow, which is exposed read-only as state.
 */
package com.vivo.website.unit.support

import kotlinx.coroutines.flow.FlowCollector

internal class FetchCollector constructor(
    private val model: ServiceViewModel
) :
    FlowCollector<ServiceViewModel.UiState> {
    override suspend fun emit(value: ServiceViewModel.UiState) {
        emitState(value)
    }

    suspend fun emitState(value: ServiceViewModel.UiState) {
        model.mutableState.value = value
    }
}
