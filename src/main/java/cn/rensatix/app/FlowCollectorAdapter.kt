package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(private val transform: suspend (FlowCollector) -> Unit) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        // Each collect call runs transform afresh, so the flow is cold.
        transform(collector)
    }
}
