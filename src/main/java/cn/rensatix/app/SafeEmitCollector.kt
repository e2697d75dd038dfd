package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

// Keeps the first value that matches the predicate and stops the flow.
class SafeEmitCollector<T>(
    val predicate: suspend (T) -> Boolean,
    val collectorHolder: FlowState
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val shouldEmit = predicate.invoke(value)
        if (shouldEmit) {
            // The value is stored before the throw, so it is kept when collection stops.
            collectorHolder.value = value
            throw AbortFlowException(this)
        }
    }
}
