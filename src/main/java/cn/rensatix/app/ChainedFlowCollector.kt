/*
 * Collector that hands each upstream value, together with the downstream collector, to the owning
 * TransformFlow's transform.
 */
package cn.rensatix.app

class ChainedFlowCollector<T, R>(
    private val downstream: ValueCollector<R>,
    private val owner: TransformFlow<T, R>
) : ValueCollector<T> {

    override suspend fun emit(value: T) {
        owner.transform(downstream, value)
    }

}
