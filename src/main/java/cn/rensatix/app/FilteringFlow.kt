package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow wrapper that hands each upstream value to the transform
class FilteringFlow<T>(
    private val upstream: Flow<T?>,
    val transform: suspend (FlowCollector<T?>, T?) -> Unit
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        // Each collect wraps the downstream collector, so collections stay independent.
        upstream.collect(ChainedFlowCollector(collector, this))
    }
}
