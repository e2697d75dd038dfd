package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

@Throws(InterruptedException::class)
fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: BinaryFunction<in CoroutineScope, in Continuation<in T>, out Any?>
): T {
    // Captured before starting so the blocking coroutine knows which thread is waiting on it.
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContinuationInterceptor]
    val (contextToRun, eventLoop) = if (contextInterceptor == null) {
        // no interceptor in the context: run on the thread's event loop
        val eventLoop = ThreadLocalEventLoop.obtainEventLoop()
        // The thread's event loop is added to the caller's context before the coroutine starts.
        Pair(CoroutineContexts.newCoroutineContext(GlobalCoroutineScope, context.plus(eventLoop)), eventLoop)
    } else {
        // use the context's interceptor if it is a reusable event loop, else the thread's current one
        val eventLoop =
            (contextInterceptor as? EventLoop)?.takeIf { it.isReusable() } ?: ThreadLocalEventLoop.currentOrNull()
        // eventLoop may be null here when the interceptor is not a reusable loop and no loop is
        // current.
        Pair(CoroutineContexts.newCoroutineContext(GlobalCoroutineScope, context), eventLoop)
    }
    val coroutine = BlockingCoroutine<T>(contextToRun, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    @Suppress("UNCHECKED_CAST")
    return coroutine.joinBlocking() as T
}
