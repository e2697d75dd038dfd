/*
 * Samples an upstream flow at a fixed period. Values go into a conflated channel, and a select
 * loop keeps the newest pending value. That value is emitted on each tick from
 * FlowBuilder.fixedPeriodTicker. Ticks with nothing pending emit nothing. An upstream failure is
 * rethrown.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.selects.select

class GoodsStreamSuspend(
    @JvmField val source: Flow<Any?>,
    @JvmField val periodMillis: Long
) : suspend (CoroutineScope, FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        // A capacity of -1 is Channel.CONFLATED, so a slow loop only sees the latest upstream
        // value.
        val channel = scope.produce<Any?>(capacity = -1) {
            source.collect { send(it) }
        }
        // Holds null when nothing is pending, the value or NullValue when one is, and DONE to stop
        // the loop.
        var mainLoopCompleted: Any? = null
        val tick = FlowBuilder.fixedPeriodTicker(scope, periodMillis)
        // Runs until the upstream channel has been drained
        while (mainLoopCompleted !== DONE) {
            select<Unit> {
                channel.onReceiveCatching { result ->
                    if (result.isClosed) {
                        result.exceptionOrNull()?.let { throw it }
                        tick.cancel()
                        // A value still pending at close is not emitted.
                        mainLoopCompleted = DONE
                    } else {
                        mainLoopCompleted = result.getOrNull() ?: NullValue
                    }
                }
                tick.onReceive {
                    val value = mainLoopCompleted ?: return@onReceive
                    mainLoopCompleted = null
                    collector.emit(if (value === NullValue) null else value)
                }
            }
        }
    }

    // Stands in for a pending null upstream value.
    private object NullValue
}
