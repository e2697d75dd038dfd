package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow5(
    private val first: Flow<Any?>,
    private val second: Flow<Any?>,
    val combiner: suspend (Any?, Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // CombinerLambda receives this, giving it access to combiner.
        FlowMerge.combine(collector, first, second, CombinerLambda(null, this))
    }
}
