/*
 * Wraps a channel delegate inside a coroutine so the two share one lifecycle. Nearly every send,
 * receive, select and state member forwards straight to the delegate. The cancel paths all end in
 * cancelChannel, which cancels the delegate first and then this coroutine with the same exception.
 * A cancel without a cause gets a ChannelCancelled that names this wrapper.
 */
package cn.rensatix.app
import kotlinx.coroutines.selects.SelectClause1

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * 封装通道，内部使用委托对象
 */
open class ChannelWrapper<E>(
    context: CoroutineContext,
    @JvmField val delegate: ChannelOptions<E>,
    active: Boolean
) : CoroutineBase<Unit>(context, active), ChannelOptions<E> {
    val channel: ChannelOptions<E>
        get() = delegate

    /**
     * Without a cause, a ChannelCancelled is built from this wrapper and sent through
     * cancelChannel, so the delegate is cancelled too.
     */
    public override fun cancel() {
        cancelChannel(ChannelCancelled(ChannelUtils.cancelledCause(this), null, this))
    }

    public override fun cancelChannel(e: Throwable) {
        // The cause is converted once, so the delegate and this coroutine see the same
        // CancellationException object.
        val c = toCancellationException(e)
        delegate.cancelWith(c)
        // The delegate goes first, so its waiting senders and receivers are cancelled before this
        // coroutine's own completion starts.
        cancelInternal(c)
    }

    /**
     * It is final so that every external cancel reaches cancelChannel; a null cause falls back to
     * the same default ChannelCancelled as cancel().
     */
    public final override fun cancelWith(e: CancellationException?) {
        cancelChannel(
            e
                    ?: ChannelCancelled(ChannelUtils.cancelledCause(this), null, this)
        )
    }

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
    )
    /**
     * This hidden overload ignores the passed cause, cancels with the default one and returns true
     * unconditionally.
     */
    final override fun cancel(cause: Throwable?): Boolean {
        cancelChannel(ChannelCancelled(ChannelUtils.cancelledCause(this), null, this))
        return true
    }

    /**
     * Precondition: the delegate must be an AbstractSendChannel, or the cast throws
     * ClassCastException.
     */
    suspend fun sendDirect(element: E) {
        (delegate as AbstractSendChannel<E>).b(element)
    }

    override suspend fun send(element: E) = delegate.send(element)

    override val onSend: SelectClause2<E, SendChannel<E>>
        get() = delegate.onSend
    override val isClosed: Boolean
        get() = delegate.isClosed

    /**
     * It returns the wrapper, not the delegate, so callers still pass through the wrapper's cancel
     * and close overrides.
     */
    fun asSendChannel(): ChannelOptions<E> = this

    override val isEmpty: Boolean
        get() = delegate.isEmpty

    override fun close(cause: Throwable?): Boolean {
        return delegate.close(cause)
    }

    @ExperimentalChannelApi
    override fun invokeOnClose(handler: Function1<Throwable?, Unit>) {
        delegate.invokeOnClose(handler)
    }

    override val isFull: Boolean
        get() = delegate.isFull
    override val isReceiveClosed: Boolean
        get() = delegate.isReceiveClosed
    override val onReceive: SelectClause1<E>
        get() = delegate.onReceive
    override val onReceiveOrNull: SelectClause1<E?>
        get() = delegate.onReceiveOrNull
    override val onReceiveOrClosed: SelectClause1<ChannelResult<E>>
        get() = delegate.onReceiveOrClosed

    override suspend fun receive(): E = delegate.receive()

    @InternalChannelApi
    override suspend fun receiveOrClosed(): ChannelResult<E> = delegate.receiveOrClosed()

    @Suppress("DEPRECATION_ERROR")
    @Deprecated(
        message = "Deprecated in favor of receiveOrClosed and receiveOrNull extension",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("receiveOrNull", "kotlinx.coroutines.channels.receiveOrNull")
    )
    @ObsoleteChannelApi
    @LowPriorityOverload
    override suspend fun receiveDeprecated(): E? = delegate.receiveDeprecated()


    override fun iterator(): ChannelIterator<E> {
        return delegate.iterator()
    }

    override fun offer(e: E): Boolean {
        return delegate.offer(e)
    }

    override fun poll(): E? {
        return delegate.poll()
    }
}
