/*
 * Passes values that satisfy the predicate downstream; the first value that fails throws
 * AbortFlowException carrying this collector, ending collection.
 */
package cn.rensatix.app

class FilteringCollector(
    private val downstream: FlowCollector2<Any?>,
    private val predicate: FilterHolder
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        if (predicate.predicate(value)) {
            downstream.emit(value)
        } else {
            throw AbortFlowException(this) // Cancel collection
        }
    }
}
