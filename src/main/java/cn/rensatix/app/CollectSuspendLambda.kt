package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CollectSuspendLambda(private val upstream: Flow<Any?>, val handler: suspend FlowCollector<Any?>.(Throwable?) -> Unit) {
    suspend fun collectFlow(collector: FlowCollector<Any?>) {
        // Wraps the collector with this, giving ForwardingCollector access to handler.
        upstream.collect(ForwardingCollector(this, collector))
    }
}
