/*
 * Converts between channels and flows, and pumps a channel into a collector. emitAllImpl emits
 * each ready value until the channel reports closed, throwing the close cause if there is one.
 * When consume is true, it then calls cancelConsumed with any failure.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.FlowPreview

@FlowPreview
public fun <T> CancellableChannel<T>.asCancellableFlow(): Flow<T> = CancellableChannelFlow(this)

internal fun <T> Deferred2<T>.asChannelFlow(): Flow<T> =
    ReceivingFlow(this, false)

internal fun <T> Deferred2<T>.asChannelFlowConflated(): Flow<T> =
    ReceivingFlow(this, true)

@FlowPreview
public fun <T> Flow<T>.broadcastIn(
    scope: CoroutineScope,
    start: CoroutineStart = CoroutineStart.LAZY
): CancellableChannel<T> = toChannelFlow().broadcastIn(scope, start)

@FlowPreview
public fun <T> Flow<T>.shareIn(
    scope: CoroutineScope
): Deferred2<T> = toChannelFlow().produceIn(scope)

public suspend fun <T> FlowCollector2<T>.emitAll(channel: Deferred2<T>) =
    emitAllImpl(channel, consume = true)

internal suspend fun <T> FlowCollector2<T>.emitAllImpl(channel: Deferred2<T>, consume: Boolean) {
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.isValueReady()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // Sits in finally so it runs on a normal close, on a close with an error and on an emit
        // failure alike; cause stays null on a normal end.
        if (consume) channel.cancelConsumed(cause)
    }
}
