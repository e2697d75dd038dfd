/*
 * Collects the wrapped flow through a BufferedTransformingFlow built from the downstream collector
 * and this instance, which holds the channelFlow lambda.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class ChainedFlowKeyed(
    private val flow: Flow<Any?>,
    val channelFlow: suspend FlowCollector<Any?>.(Any?) -> Unit
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>){
        flow.collect(BufferedTransformingFlow(collector, this))
    }
}
