/*
 * Producer helpers for coroutine channels. Both produce builders create a Channel of the given
 * capacity and wrap it in a ProducerCoroutine on the scope's combined context. They start the
 * block with that coroutine as its ProducerScope and return the same coroutine as the
 * ReceiveChannel. The second produce also takes a start mode and a completion callback. awaitClose
 * parks a producer until its channel closes.
 */
@file:OptIn(ExperimentalTypeInference::class)

package cn.rensatix.app

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.experimental.ExperimentalTypeInference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this producer's channel is closed and then invokes the given [block].
 */
@ExperimentalCoroutinesApi
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit = {}) {
    // Throws IllegalStateException unless the calling coroutine's Job is this producer, so
    // children or unrelated coroutines cannot call it.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        // Resumes when the channel's close handler fires; cancelling the producer also ends the
        // wait with CancellationException.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs on both close and cancellation, so cleanup in block happens either way.
        block()
    }
}

@ExperimentalCoroutinesApi
public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    // Despite its name, this is the channel itself; a capacity of 0 gives a rendezvous channel.
    val channelOptions = Channel<E>(capacity)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channelOptions)
    // The coroutine is both the block's receiver scope and the returned channel.
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine
}

@InternalCoroutinesApi
public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    startMode: CoroutineStart = CoroutineStart.DEFAULT,
    onClose: ((Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channelOptions = Channel<E>(capacity)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channelOptions)
    if (onClose != null) {
        // This is registered before start, so the callback still sees a block that finishes at
        // once; it gets the failure cause or null.
        coroutine.invokeOnCompletion(onClose)
    }
    coroutine.start(startMode, coroutine, block)
    return coroutine
}
