/*
 * Collecting wraps the downstream collector with this flow before collecting upstream.
 */
package cn.rensatix.app

/**
 * 包装上游 [Flow]：collect 时把下游 collector 和当前对象一起交给 [ContextualFlowCollector]。
 */
internal class ContextualFlow(
    val upstream: Flow,
    val scope: CoroutineBlock
) : Flow {

    override suspend fun collect(collector: FlowCollector2) {
        upstream.collect(ContextualFlowCollector(collector, this))
    }
}
