/*
 * Calls probeCreated on a continuation, then returns it unchecked-cast to Continuation<T>.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
inline fun <T> asContinuation(continuation: Continuation<in T>): Continuation<T> {
	probeCreated(continuation)
	return continuation as Continuation<T>
}
