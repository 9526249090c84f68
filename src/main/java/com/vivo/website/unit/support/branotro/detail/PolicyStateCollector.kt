/*
 * Collects policy states for the detail activity but ignores the emitted value, dispatching the
 * policy model's current state instead, so the newest state wins if it has already changed.
 */
package com.vivo.website.unit.support.branotro.detail

import com.vivo.website.unit.support.branotro.detail.mvvm.BranotroPolicyModel
import kotlinx.coroutines.flow.FlowCollector

internal class PolicyStateCollector(
    private val activity: BranotroDetailActivity,
) : FlowCollector<BranotroPolicyModel.UiState> {
    override suspend fun emit(value: BranotroPolicyModel.UiState) {
        BranotroDetailActivity.dispatchPolicyState(
            activity,
            BranotroDetailActivity.getPolicyModelOf(activity).state.value
        )
    }
}
