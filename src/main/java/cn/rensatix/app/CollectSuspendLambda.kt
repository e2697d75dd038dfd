/*
 * Collects the upstream flow through a ForwardingCollector, which is built from this object and
 * the downstream collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CollectSuspendLambda(private val upstream: Flow, val handler: suspend FlowCollector.(Throwable?) -> Unit) {
    suspend fun collectFlow(collector: FlowCollector) {
        upstream.collect(ForwardingCollector(this, collector))
    }
}
