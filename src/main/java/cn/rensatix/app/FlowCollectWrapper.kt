/*
 * Adapts a suspend block that takes a receiver and a collector into a Flow.
 */
package cn.rensatix.app

class FlowCollectWrapper(val block: suspend (Any?, FlowCollector2) -> Unit) : Flow<Any?> {

	override suspend fun collect(collector: FlowCollector2) {
		runInScope { block(this, collector) }
	}

}
