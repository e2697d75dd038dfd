/*
 * A scope continuation that treats a child's ChildCancelledException as handled. Any other child
 * failure cancels this scope with that failure as the cause.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ExceptionAwareContinuation<T : Any?> constructor(
    context: CoroutineContext,
    continuation: Continuation<T>
) : CoroutineScopeContinuation<T>(context, continuation) {
    override fun onChildCancelled(e: Throwable): Boolean {
        if (e is ChildCancelledException) return true;
        // The result is whatever cancelWithCause reports.
        return cancelWithCause(e);
    }
}
