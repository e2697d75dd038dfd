/*
 * Collector that stores the first value for which action returns true, then aborts the flow with
 * AbortFlowException.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

internal class SafeFlowCollector2<T>(private val action: suspend (T) -> Boolean, private val result: Ref.ObjectRef<Any?>) :
    FlowCollector2<T> {

    override suspend fun emit(value: T) {
        val stop = action(value)
        if (stop) {
            result.element = value
            throw AbortFlowException(this)
        }
    }
}
