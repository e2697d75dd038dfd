package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a TransformFlow to FlowCollector and holds no state beyond the two references.
 */
class SafeFlowCollector(
    val upstream: FlowCollector<Any?>,
    val emitter: TransformFlow
) : FlowCollector<Any?> {
    // Hands every emitted value to the owner's transform together with the wrapped collector.
    override suspend fun emit(value: Any?) {
        return emitter.transform(upstream, value)
    }
}
