package cn.rensatix.app

class FlowCollectWrapper(val block: suspend (Any?, FlowCollector2<Any?>) -> Unit) : Flow<Any?> {

	override suspend fun collect(collector: FlowCollector2<Any?>) {
		// Collection runs the block inside runInScope and passes the collector through unchanged.
		runInScope { block(this, collector) }
	}

}
