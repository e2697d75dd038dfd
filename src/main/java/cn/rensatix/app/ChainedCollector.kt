/*
 * Collector that keeps a running fold in a shared ObjectRef and emits each new accumulated value
 * downstream.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class ChainedCollector(
    val collectorfinal: FlowCollector<Any?>,
    val transform: Ref.ObjectRef<Any?>,
    val trans: ChainTransform
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val current = transform.element
        // A NULL_SENTINEL accumulator means no value yet, so the first value is taken as is.
        val next = if (current === NULL_SENTINEL) {
            value
        } else {
            trans.transform(current, value)
        }
        transform.element = next
        collectorfinal.emit(transform.element)
    }
}
