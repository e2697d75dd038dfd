package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

// Applies the transform to the latest values and emits the result
class TransformFlowCollector<R>(
    private val collector: FlowCollector<R?>,
    private val args: Array<Any?>,
    private val transform: suspend (Array<Any?>) -> R?
) {
    /**
     * Emits exactly one value per call, even when the transform returns null.
     */
    suspend fun collectTransformed() {
        val transformed = transform(args)
        collector.emit(transformed)
    }
}
