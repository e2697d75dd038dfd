/*
 * Treats ChildCancelledException as handled by returning true, and cancels with any other
 * throwable, returning cancelWithCause's result.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

private class ChannelExceptionHandler<T>(
    context: CoroutineContext,
    options: ChannelOptions<T>
) : ChannelHandlerBase<T>(context, options) {
    override fun handler(throwable: Throwable): Boolean {
        if (throwable is ChildCancelledException) return true
        return cancelWithCause(throwable)
    }
}
