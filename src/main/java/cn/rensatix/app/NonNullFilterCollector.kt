/*
 * Forwards only non-null values to the downstream collector and silently drops nulls.
 */
package cn.rensatix.app

private class NonNullFilterCollector(
    private val downstream: FlowCollector2<Any?>,
    private val filter: FlowWrapper2<*>
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
