/*
 * Collects upstream and hands each value, with the downstream collector, to transform, which
 * decides whether and how often to emit.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class FlowTransform<T, R>(
    @JvmField val upstream: Flow<T>,
    @JvmField val transform: suspend (FlowCollector<R>, T) -> Unit
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect { value ->
            transform(collector, value)
        }
    }
}
