/*
 * Channel-flow operator that passes values along unchanged. When it is fused with other operators,
 * create rebuilds it with the new context and capacity but keeps the same upstream flow.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes the upstream flow straight through to the collector.
class ProducerFlow<T>(
    producer: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3
) : OperatorChannelFlow<T, T>(producer, context, capacity) {

    override fun create(context: CoroutineContext, capacity: Int): ChannelFlow<T> {
        return ProducerFlow(flow, context, capacity)
    }

    override suspend fun collectTo(scope: FlowCollector<T>) {
        flow.collect(scope)
    }
}
