/*
 * Suspend callable that forwards every value it receives to the wrapped collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

/** 发射挂起 Lambda */
class EmitSuspendLambda(private val collector: FlowCollector<Any?>) {

    suspend operator fun invoke(value: Any?) {
        // 发送当前值
        collector.emit(value)
    }
}
