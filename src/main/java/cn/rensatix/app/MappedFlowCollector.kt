/*
 * A flow that collects upstream through a FlowCollector2Adapter wrapping the downstream collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(private val upstream: Flow) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        upstream.collect(FlowCollector2Adapter(collector))
    }
}
