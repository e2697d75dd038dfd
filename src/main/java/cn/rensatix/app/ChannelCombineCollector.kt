/*
 * Pairs values from two flows by turning both into channels in the given scope, matching them one
 * for one, transforming each pair and emitting it to the collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineScope

internal class ChannelCombineCollector(
    private val scope: CoroutineScope,
    private val collector: FlowCollector2,
    private val channelSource: CombineFlow
) {
    /**
     * 逐个读取第一个通道的值，与第二个通道的下一个值配对后变换并发射；
     * 第二个通道暂无值时跳过当前值。
     */
    public suspend fun combine() {
        val receiveChannel = scope.asChannel(channelSource.first)
        val sendChannel = scope.asChannel(channelSource.second)
        (sendChannel as SendChannel<*>).invokeOnClose(CancelOnCloseHandler(this, receiveChannel))
        val sendIterator = sendChannel.iterator()
        try {
            var receiveCause: Throwable? = null
            try {
                val receiveIterator = receiveChannel.iterator()
                while (receiveIterator.hasNext()) {
                    val v1 = receiveIterator.next()
                    // hasNext suspends until the second channel yields a value or closes, and once
                    // it is closed any remaining first values are read and dropped.
                    if (!sendIterator.hasNext()) continue
                    // NULL_SYMBOL marks a null value sent through a channel and is turned back
                    // into null here.
                    val first = if (v1 === NULL_SYMBOL) null else v1
                    val v2 = sendIterator.next()
                    val second = if (v2 === NULL_SYMBOL) null else v2
                    collector.emit(channelSource.transform(first, second))
                }
            } catch (e: Throwable) {
                // The failure is kept so the finally block cancels the first channel with it;
                // after normal completion the cause stays null.
                receiveCause = e
                throw e
            } finally {
                receiveChannel.cancelConsumed(receiveCause)
            }
        } catch (cause: ParallelCollectCoroutine) {
            cause.rethrowIfNotOwner(collector)
        } finally {
            // A second channel that is still open is cancelled with a ParallelCollectCoroutine
            // carrying this collector.
            if (!sendChannel.isClosedForReceive()) {
                sendChannel.cancel(ParallelCollectCoroutine(collector))
            }
        }
    }
}
