/*
 * Flow that runs upstream in the collector's context and buffers it by size before transform. It
 * then runs the transformed flow in the given context with a second buffer and forwards the values
 * to the collector.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Job

class FlowWindowOperator<T, R>(
    @JvmField val upstream: Flow<T>,
    @JvmField val size: Int,
    @JvmField val transform: UnaryFunction<Flow<T>, Flow<R>>,
    @JvmField val context: CoroutineContext
) : Flow<R> {
    override fun collect(collector: FlowCollector<R>, continuation: Continuation<in UnitValue>): Any? {
        // The collector's context without its Job element is what upstream runs in.
        val collectContext = continuation.context.minusKey(Job)
        val source = FlowOperators.buffer(FlowOperators.flowOn(upstream, collectContext), size)
        val result = FlowOperators.buffer(FlowOperators.flowOn(transform.invoke(source), context), size)
            .collect(ForwardingCollector(collector), continuation)
        // A suspended marker is passed up so the caller suspends; any finished result becomes
        // Unit.
        if (result === CoroutineIntrinsics.suspendedMarker()) {
            return result
        }
        return UnitValue
    }
}
