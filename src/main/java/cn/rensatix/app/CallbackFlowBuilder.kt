/*
 * Builds a channel flow for callback-style producers and requires the producer block to close the
 * channel before it returns.
 */
package cn.rensatix.app
import kotlinx.coroutines.channels.ProducerScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CallbackFlowBuilder<T>(
        private val block: suspend ProducerScope<T>.() -> Unit,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -2
) : ChannelFlowBuilder<T>(block, context, capacity) {
    /**
     * create rebuilds the builder with the same block, so a new context or capacity keeps the
     * close check.
     */
    override fun create(context: CoroutineContext, capacity: Int): ChannelFlow<T> =
            CallbackFlowBuilder(block, context, capacity)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // If the block returned while the scope can still send, the channel was never closed, so
        // collection fails with IllegalStateException instead of leaving a listener registered.
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                    "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                            "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                            "See callbackFlow API documentation for the details."
            )
        }
    }
}
