/*
 * Declares a callback contract: resumeWith receives a T, contravariantly, alongside a
 * CoroutineContext.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
interface ResumableContinuation<in T> {
    fun resumeWith(value: T)
    val context: CoroutineContext
}
