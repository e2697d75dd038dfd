/*
 * Passes a value downstream only when comparator.areEquivalent says it differs from the last
 * emitted value, which is kept in the shared state.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class DistinctFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val state: Refs.FlowState,
    private val comparator: Combiner
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val prev = state.element
        // While state holds the null sentinel no comparison is made, so the value always goes
        // through.
        if (prev === SentinelValues.NULL_SENTINEL || !comparator.areEquivalent(prev, value)) {
            state.element = value
            downstream.emit(value)
        }
    }
}
