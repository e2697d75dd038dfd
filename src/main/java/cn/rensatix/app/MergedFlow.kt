/*
 * Merges several flows into one channel. When the channel is produced, each source is collected in
 * its own coroutine in the producer scope, and every coroutine sends into one shared
 * MergeCollector, so values from different sources interleave.
 */
package cn.rensatix.app
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class MergedFlow<T>(
    val flows: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2
) : ChannelFlow<T>(context, capacity) {
    override fun produceImpl(scope: CoroutineScope): Deferred2<T> {
        // Starts a producer coroutine with this flow's context and capacity that runs the
        // collectToFunction result.
        return scope.produce(context, capacity, collectToFunction())
    }

    /**
     * Keeps the same source flows and changes only the context and capacity.
     */
    override fun create(context: CoroutineContext, capacity: Int): ChannelFlow<T> =
        MergedFlow(flows, context, capacity)

    /**
     * Returns once every source is launched; the producer scope then waits for those child
     * coroutines.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        val collector = MergeCollector(scope)
        flows.forEach {
            scope.launch {
                it.collect(collector)
            }
        }
    }
}
