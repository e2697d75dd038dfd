/*
 * Collects the wrapped flow through a TransformingFlow5 built from the downstream collector and
 * this instance, which holds the other lambda.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class ChainedFlow(
    private val flow: Flow<Any?>,
    val other: suspend FlowCollector<Any?>.(Any?) -> Unit
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(TransformingFlow5(collector, this))
    }
}
