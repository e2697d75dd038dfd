/*
 * Channel-backed coroutine whose block is prepared at construction but runs only once the
 * coroutine is started. openSubscription triggers that start after the subscription exists, so no
 * element is sent before a receiver is attached.
 */
package cn.rensatix.app
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

class ProducerChannel<E>(context: CoroutineContext, channel: CancellableChannel<E>,
                         block: suspend ProducerScope<E>.() -> Unit)
    : ChannelCoroutine<E>(context, channel, initParentJob = false) {
    /**
     * Created unintercepted, with this as receiver and completion, so nothing runs until onStart.
     */
    private val coroutine = block.createCoroutineUnintercepted(this, this)

    override fun onStart() = coroutine.startCoroutineCancellable(this)

    // 先打开订阅再启动协程
    override fun openSubscription(): ReceiveChannel<E> {
        val subscription = channel.openSubscription()

        start()
        return subscription
    }
}
