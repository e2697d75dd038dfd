/*
 * Passes the collector and the first three args, which must exist, to the owner's transform.
 */
package cn.rensatix.app

class ParallelCollectCoroutine(
    private val owner: CombineFlowsLambda2<*>
) {
    suspend fun collect(collector: FlowCollector2<Any?>, args: Array<Any?>) {
        owner.transform(
            collector,
            args[0],
            args[1],
            args[2]
        )
    }
}
