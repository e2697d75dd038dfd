/*
 * Flow operator that runs the transform on each upstream value, with the downstream collector as
 * its receiver, inside a coroutineScope. create rebuilds the operator with a new context and
 * capacity while keeping the same transform and upstream flow.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The default capacity of -2 equals ChannelOptions.BUFFERED.
 */
class TransformChannelFlow<T, R>(private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
                                 flow: Flow<T>,
                                 context: CoroutineContext = EmptyCoroutineContext,
                                 capacity: Int = -2)
    : ChannelFlowOperator<T, R>(flow, context, capacity) {
    override fun create(context: CoroutineContext, capacity: Int): ChannelFlow<R> =
        TransformChannelFlow(transform, flow, context, capacity)

    override suspend fun collectTo(scope: FlowCollector<R>) {
        // 开启断言时校验收集器类型
        if (assertionsEnabled() && scope !is SendingCollector<*>) {
            throw AssertionError()
        }
        coroutineScope {
            flow.collect {
                scope.transform(it)
            }
        }
    }
}
