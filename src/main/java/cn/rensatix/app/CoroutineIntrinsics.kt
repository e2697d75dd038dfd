/*
 * Exposes the COROUTINE_SUSPENDED marker as coroutineSuspended and declares an inline suspend
 * function whose shown body only throws NotImplementedError.
 */
package cn.rensatix.app

@SinceKotlin("1.3")
public val coroutineSuspended: Any
    get() = CoroutineSingletons.COROUTINE_SUSPENDED

@InlineOnly
@SinceKotlin("1.3")
public suspend inline fun <T> suspendCoroutineUninterceptedOrReturn(crossinline block: (ResumableContinuation<T>) -> Any?): T {
    throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
}
