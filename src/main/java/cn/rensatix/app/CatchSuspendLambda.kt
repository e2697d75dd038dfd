package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CatchSuspendLambda(private val predicate: (Throwable) -> Boolean, private val value: Any?) {
    // Rethrows unless the predicate accepts the error, then emits the fallback value
    suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        if (!this.predicate(throwable)) throw throwable
        // Emits the same fixed value for every accepted error, which may be null.
        collector.emit(this.value)
    }
}
