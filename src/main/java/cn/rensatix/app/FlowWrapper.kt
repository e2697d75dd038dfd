/*
 * Re-emits each upstream value paired with its zero-based position; the count restarts for each
 * collect call.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class FlowWrapper<T>(private val upstream: Flow<T>) : Flow<IndexedValue<T>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
        var index = 0
        upstream.collect { value ->
            collector.emit(IndexedValue(index++, value))
        }
    }
}
