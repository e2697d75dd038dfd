/*
 * Emits the value parked in ref to the downstream collector, at most once per stored value.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

class ChannelEmitCoroutine(
    val leftChannel: Deferred2<*>,
    val rightChannel: Deferred2<*>,
    val ref: Ref.ObjectRef<Any?>,
    val collector: FlowCollector2<Any?>
) {
    // 取出暂存值并发送给下游，占位值按 null 发送
    suspend fun run() {
        // A null element means nothing is pending. Clearing it before emit means a second run
        // emits nothing.
        ref.element?.let {
            ref.element = null
            collector.emit(
                if (it !== SentinelValues.NULL_SENTINEL) it else null
            )
        }
    }
}
