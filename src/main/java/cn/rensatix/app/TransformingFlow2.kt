/*
 * Flow that collects the upstream flow through a FilteringFlowCollector, built from the downstream
 * collector and this flow, which carries transform.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow2<T, R>(
    @JvmField val flow: Flow<T>,
    @JvmField val transform: suspend (T) -> R
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect(FilteringFlowCollector(collector, this))
    }
}
