/*
 * Calls a throwable handler, and returns completion or cancellation callbacks unchanged, typed as
 * function handlers.
 */
package cn.rensatix.app

internal inline fun handle(handler: Function1<Throwable?, Unit>, e: Throwable?): Unit = handler(e)
internal fun CompletionCallback.asHandler(): Function1<Throwable, Unit> = this
internal fun CancellationCallback.asHandler(): Function1<Throwable, Unit> = this
