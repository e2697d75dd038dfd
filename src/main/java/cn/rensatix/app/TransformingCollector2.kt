/*
 * Runs the onEach action on each value and then emits it downstream, so a throwing action stops
 * that emit.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector2(
    private val downstream: FlowCollector<Any?>,
    private val transform: OnEachFlow
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        this.transform.action(value)
        downstream.emit(value)
    }
}
