/*
 * A Flow over several source flows and a suspend transform; each collect call passes the
 * collector, the sources, an ArrayAllocator2 and a FlowCombiner2 to combine.
 */
package cn.rensatix.app

public class CombinedFlow7<T1, T2, T3, T4, T5, T6, R>(
    val flows: Array<Flow<*>>,
    val transform: SuspendFunction7<T1, T2, T3, T4, T5, T6, R>
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector2<R>) {
        return combine(collector, flows, ArrayAllocator2(this), FlowCombiner2(null, this))
    }
}
