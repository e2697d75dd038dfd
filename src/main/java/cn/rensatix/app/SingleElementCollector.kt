/*
 * Stores the single emitted value in the shared holder.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class SingleElementCollector(
    private val holder: Refs.FlowState
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null first value leaves the holder null, so a later value is still accepted.
        if (holder.element != null) {
            throw IllegalStateException("Expected only one element")
        }
        holder.element = value
    }
}
