/*
 * Recovers from a failure: when predicate accepts the cause, innerFlow is collected into the same
 * downstream; otherwise the cause is rethrown.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CatchingCoroutine(
    @JvmField
    val predicate: (Throwable) -> Boolean,
    @JvmField
    val innerFlow: Flow<Any?>
) {

    suspend fun create(downstream: FlowCollector<Any?>, cause: Throwable) {
        if (!predicate(cause)) throw cause
        innerFlow.collect(downstream)
    }
}
