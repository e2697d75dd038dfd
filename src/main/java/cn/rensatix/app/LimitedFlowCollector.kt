/*
 * Skips the first limit.index values, counting them in the shared counter, and emits every later
 * value.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class LimitedFlowCollector(
    private val downstream: FlowCollector,
    private val counter: Refs.IntRef,
    private val limit: IndexedFlow
) : FlowCollector {

    override suspend fun emit(value: Any?) {
        // With index 2, the first two values raise the counter to 2, and the third is emitted.
        if (counter.element >= limit.index) {
            downstream.emit(value)
        } else {
            ++counter.element
        }
    }
}
