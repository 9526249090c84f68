/*
 * Collects the info view model's UI states for the detail activity: Idle does nothing, and each
 * Success triggers a refresh of the activity's branotro view through a static helper.
 */
package com.vivo.website.unit.support.branotro.detail

import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroInfoViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class InfoStateCollector(
    private val activity: BranotroDetailActivity,
) : FlowCollector<BranotroInfoViewModel.UiState> {
    override suspend fun emit(value: BranotroInfoViewModel.UiState) {
        when (value) {
            is BranotroInfoViewModel.UiState.Idle -> {
            }

            is BranotroInfoViewModel.UiState.Success -> {
                BranotroDetailActivity.refreshBranotroViewOf(activity)
            }
        }
    }
}
