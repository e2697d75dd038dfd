package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector2(
    private val downstream: FlowCollector,
    private val transform: OnEachFlow
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        // Action runs first; if it throws, the value is never emitted.
        this.transform.action(value)
        downstream.emit(value)
    }
}
