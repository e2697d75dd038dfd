/*
 * Each collect combines the two upstream flows via FlowMerge.combine and passes it a
 * CombinerLambda built from this flow, which holds the combiner.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow5(
    private val first: Flow,
    private val second: Flow,
    val combiner: suspend (Any?, Any?) -> Any?
) : Flow {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        FlowMerge.combine(collector, first, second, CombinerLambda(null, this))
    }
}
