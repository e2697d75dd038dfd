/*
 * Collector wrapper that passes a value downstream only when the suspending predicate returns
 * true; other values are dropped.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector<T>(
    private val downstream: FlowCollector<T?>,
    private val predicate: suspend (T?) -> Boolean
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (predicate(value)) {
            downstream.emit(value)
        }
    }
}
