/*
 * Collector that passes each value through the owner's transform and emits the result downstream.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector3<T>(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val owner: TransformingFlow<T>
) : FlowCollector<T> {
    override fun emit(value: T, continuation: Continuation<in UnitValue>): Any? {
        val result = downstream.emit(owner.transform.invoke(value, continuation), continuation)
        // If downstream suspends, its marker is returned so the caller suspends too; otherwise
        // emit completes with Unit.
        if (result === CoroutineIntrinsics.suspendedMarker()) {
            return result
        }
        return UnitValue
    }
}
