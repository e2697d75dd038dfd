/*
 * Wraps an upstream flow so that each item is emitted paired with its zero-based position.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndexedFlow<T>(val upstream: Flow<T>, val count: Int) : Flow<IndexedValue<T>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<T>>) {
        // Local to each collect call, so every new collector's numbering restarts at 0.
        var index = 0 // Captured variable lifted into Ref
        return upstream.collect { item ->
            collector.emit(IndexedValue(index++, item))
        }
    }
}
