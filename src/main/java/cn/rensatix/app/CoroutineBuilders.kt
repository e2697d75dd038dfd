/*
 * Static coroutine helpers. coroutineScope suspends the caller and runs a block in a
 * ScopedCoroutine bound to the caller's continuation. produce starts a coroutine that owns a new
 * channel and returns it as the receiving side. createFlow wraps a suspending block as a Flow.
 */
package cn.rensatix.app
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineBuilders {
    @JvmStatic
    suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R {
        // This lambda returns either the final result or COROUTINE_SUSPENDED, so whatever
        // startOrReturn gives back goes straight to the caller.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            val coroutine = ScopedCoroutine<R>(continuation.context, continuation)
            ScopeStarter.startOrReturn(coroutine, coroutine, block)
        }
    }

    @JvmStatic
    fun <T> produce(
        scope: CoroutineScope, context: CoroutineContext,
        capacity: Int = 0, block: suspend (ProducerScope<T>) -> Unit
    ): ReceiveChannel<T> {
        val channel = ChannelFactory.create<T>(capacity)
        val newContext = ContextMerger.merge(scope, context)
        val coroutine = ChannelExceptionHandler<T>(newContext, channel)
        @Suppress("UNCHECKED_CAST")
        coroutine.start(StartMode.ATOMIC, coroutine, block)
        // The started coroutine is itself the ReceiveChannel that the caller reads from.
        return coroutine
    }

    @JvmStatic
    fun <R> createFlow(block: suspend (CoroutineScope, FlowCollector2<R>) -> Unit): Flow<R> {
        return FlowCollectWrapper<R>(block)
    }
}
