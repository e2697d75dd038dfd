/*
 * Stores the first emitted value in the holder, then aborts the flow by throwing.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/** 结果收集器 */
class ResultCollector<T>(private val holder: Ref.ObjectRef<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        holder.element = value
        throw AbortFlowException(this)
    }
}
