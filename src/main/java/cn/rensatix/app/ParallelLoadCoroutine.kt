/*
 * Combines several flows by turning each into a channel in the given scope and repeatedly
 * selecting whichever channel delivers next, keeping the latest value from each. Once every flow
 * has produced a value, each new value calls transform with all latest values. It returns after
 * every channel has closed.
 */
package cn.rensatix.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.selects.select

class ParallelLoadCoroutine(
    private val collector: FlowCollector2,
    private val flows: Array<Flow>,
    private val onStart: () -> Unit,
    private val transform: suspend (FlowCollector2, Array<Any?>) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val size = flows.size
        val channels = Array(size) {
            scope.asChannel(flows[it])
        }
        val latestValues = arrayOfNulls<Any?>(size)
        val isClosed = Array(size) { false }
        var nonClosed = size
        // Counts the flows with no value yet; transform waits until this reaches zero.
        var remainingAbsentValues = size
        // Keep selecting over the still open channels until all of them are closed
        while (nonClosed != 0) {
            select<Unit> {
                for (i in 0 until size) {
                    val isChannelClosed = isClosed[i]
                    val channel = channels[i]
                    val onValue: suspend (Any) -> Unit = { value ->
                        if (latestValues[i] == null) remainingAbsentValues--
                        latestValues[i] = value
                        if (remainingAbsentValues == 0) {
                            // A copy is passed so that later updates to latestValues don't change
                            // arrays already handed to transform.
                            transform(collector, latestValues.copyOf())
                        }
                    }
                    if (!isChannelClosed) {
                        // A null receive means the channel closed, so it is marked and later
                        // selects skip it.
                        channel.onReceiveOrNull { value ->
                            if (value == null) {
                                isClosed[i] = true
                                nonClosed--
                            } else {
                                onValue(value)
                            }
                        }
                    }
                }
            }
        }
    }
}
