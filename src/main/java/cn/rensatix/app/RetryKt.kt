/*
 * Repeats a select-style block. Each pass wraps the current continuation in a Deferred, runs the
 * builder on it, and sends any thrown error to onError. The loop continues while the Boolean
 * result is true.
 */
package cn.rensatix.app
import kotlinx.coroutines.Deferred

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend inline fun repeatWhile(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    do {
        val repeat = suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
            val select = Deferred<Boolean>(uCont)
            try {
                select.builder()
            } catch (e: Throwable) {
                select.onError(e)
            }
            select.result
        }
    } while (repeat)
}
