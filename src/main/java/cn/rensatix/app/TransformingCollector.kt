/*
 * Wraps a downstream collector so that each value passes through the transform's function before
 * it is forwarded.
 */
package cn.rensatix.app

class TransformingCollector(
    private val downstream: FlowCollector2<Any>,
    private val transform: TransformingFlow4
) : FlowCollector2<Any> {
    override suspend fun emit(value: Any) {
        downstream.emit(transform.transform.invoke(value))
    }
}
