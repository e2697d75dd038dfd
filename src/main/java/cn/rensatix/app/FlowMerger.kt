/*
 * Flow that holds an array of source flows and a five-argument suspend transform. Collecting it
 * hands the collector, the flows and two adapters built around this instance to merge.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowMerger(
    @JvmField val flows: Array<out Flow<Any?>>,
    @JvmField val transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        merge(collector, flows, ChildFlowAdapter(this), CombineFlowContinuation(null, this))
    }
}
