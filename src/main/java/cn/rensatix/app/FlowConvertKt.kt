/*
 * Helpers that wrap a collector in SafeCollector when needed, view any Flow as a ChannelFlow, and
 * run a suspend block undispatched with the thread context swapped in.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 将流程收集器转换为安全收集器
 * @param context 协程上下文
 * @return 安全收集器
 */
@PublishedApi
internal fun <T> FlowCollector<T>.toSafeCollector(context: CoroutineContext): FlowCollector<T> {
    // Collectors already marked SafeMarker or NoopFlowCollector come back unchanged, so repeated
    // calls never nest wrappers.
    if (this !is SafeMarker && this !is NoopFlowCollector) {
        return SafeCollector(this, context)
    }
    return this
}

/**
 * 将流程转换为 ChannelFlow
 * @return ChannelFlow
 */
@PublishedApi
internal fun <T> Flow<T>.toChannelFlow(): ChannelFlow<T> {
    // An existing ChannelFlow is returned unchanged; anything else is wrapped in a new
    // ProducerFlow.
    return this as? ChannelFlow<T> ?: ProducerFlow(this)
}

/**
 * 在不切换调度的情况下于给定上下文中执行操作块，
 * 执行前更新线程上下文，结束后恢复。
 *
 * @param context 协程的上下文
 * @param oldValue 线程上下文元素，默认为 threadContextElements(context) 的结果
 * @param block 要执行的非调度操作块
 * @return 执行结果
 */
@PublishedApi
internal suspend fun <T, V> withUndispatchedContext(
    context: CoroutineContext,
    oldValue: Any? = threadContextElements(context),
    block: suspend (V) -> T,
    value: V,
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val previous = updateContext(context, oldValue)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(context, continuation, context, oldValue, block, value))
    } finally {
        // Restoring in finally puts the thread context back even when the block throws or
        // suspends.
        restoreContext(context, previous)
    }
}
