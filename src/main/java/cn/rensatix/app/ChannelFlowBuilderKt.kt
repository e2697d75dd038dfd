/*
 * Creates and starts a producer coroutine in the scope's combined context and returns it as a
 * SendChannel. The optional completion callback is registered before start is called.
 */
package cn.rensatix.app
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@ProducerApi
fun <E> buildChannelFlow(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    mode: StartMode = StartMode.DEFAULT,
    onCompletion: ((cause: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit,
): SendChannel<E> {
    val newContext = scope.newCoroutineContext(context)
    val options = capacityOptions(capacity)
    // In lazy mode the block is handed to the coroutine up front; otherwise the coroutine is
    // created already active.
    val coroutine = if (mode.isLazy) LazyProducerCoroutine(newContext, options, block)
    else ProducerCoroutine<E>(newContext, options, active = true)

    coroutine.also {
        if (onCompletion != null) {
            it.invokeOnCompletion(onCompletion)
        }
        it.start(mode, receiver = it, block = block)
    }
    return coroutine
}
