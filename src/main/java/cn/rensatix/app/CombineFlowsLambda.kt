package cn.rensatix.app

/**
 * Holds the source flows and the three-argument transform used to combine them.
 */
class CombineFlowsLambda<R>(
    @JvmField val flows: Array<out Flow<Any?>>,
    @JvmField val transform: Function3<Array<Any?>, Any?, Any?, Any?>
) {
    suspend fun runCombine(collector: FlowCollector2<R>) {
        // Non-reified template of an inline body: only its inlined copies can run, a direct call always fails
        throw NullPointerException()
    }
}
