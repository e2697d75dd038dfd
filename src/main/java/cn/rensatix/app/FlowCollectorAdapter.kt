/*
 * Wraps a suspend lambda as a flow, and each collect runs the lambda again with that collector.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(private val transform: suspend (FlowCollector<Any?>) -> Unit) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        transform(collector)
    }
}
