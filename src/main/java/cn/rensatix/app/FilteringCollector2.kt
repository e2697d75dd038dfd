/*
 * Passes a value downstream only when wrapper.transform returns false for it; a true result drops
 * the value.
 */
package cn.rensatix.app

class FilteringCollector2(
    @JvmField val downstream: FlowCollector2<Any?>,
    @JvmField val wrapper: FlowCollectWrapper2
) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        val isCancellation = wrapper.transform(value)
        if (!isCancellation) {
            downstream.emit(value)
        }
    }
}
