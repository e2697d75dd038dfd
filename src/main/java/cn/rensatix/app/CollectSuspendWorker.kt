package cn.rensatix.app

/**
 * Holds no state of its own. Every call goes straight to the owner.
 */
class CollectSuspendWorker(val owner: CombineFlowsLambda) {

	// Hands the collector and the latest values to the owner's transform.
	suspend fun runSuspend(flowCollector: FlowCollector2, values: Array<Any?>) {
		owner.transform(flowCollector, values)
	}

}
