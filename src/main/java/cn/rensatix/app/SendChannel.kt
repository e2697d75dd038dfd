/*
 * Declares the sending side of a channel: a suspending send and a non-suspending offer, a select
 * clause, a close callback and closing.
 */
package cn.rensatix.app

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectClause2

interface SendChannel<in E> {
    @ExperimentalCoroutinesApi
    val isClosedForSend: Boolean
    /**
     * isFull is deprecated at ERROR level, so any Kotlin call to it fails to compile.
     */
    @ExperimentalCoroutinesApi
    @Deprecated(level = DeprecationLevel.ERROR, message = "Will be removed in next releases without replacement")
    val isFull: Boolean
    val onSend: SelectClause2<E, SendChannel<E>>

    suspend fun send(element: E)
    fun offer(element: E): Boolean
    @ExperimentalCoroutinesApi
    fun invokeOnClose(handler: (throwable: Throwable?) -> Unit)
    fun close(cause: Throwable? = null): Boolean
}
