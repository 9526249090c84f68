/*
 * Adapts the repository's Result2 flow into a UiState flow lazily: collecting it collects the
 * upstream through a new MapCollector that wraps the caller's collector.
 */
package com.vivo.website.unit.support

import com.vivo.website.core.net.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow constructor(
    private val flow: Flow<Result2<*>>,
    private val model: ServiceViewModel
) :
    Flow<ServiceViewModel.UiState> {
    override suspend fun collect(collector: FlowCollector<ServiceViewModel.UiState>) {
        flow.collect(MapCollector(collector, model))
    }

}
