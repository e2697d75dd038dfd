/*
 * Merges several flows into one flow. collect hands the sources to FlowCombiner.combine, together
 * with a factory for a null array of matching size and the transform.
 */
package cn.rensatix.app

class CombinedFlow4<T, R>(
    private val flows: Array<Flow<T>>,
    private val transform: suspend FlowCollector2<R>.(Array<T>) -> Unit
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector2<R>) {
        FlowCombiner.combine(
            collector,
            flows,
            { arrayOfNulls<Any?>(flows.size) },
            { transform(this, it) }
        )
    }
}
