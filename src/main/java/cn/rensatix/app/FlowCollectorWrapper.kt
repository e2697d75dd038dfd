/*
 * Folds emitted values into a shared accumulator: each emit stores operation(current, value). With
 * a sum operation, accumulator 1 and emit 2 give 3.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class FlowCollectorWrapper(
    @JvmField val accumulator: Ref.ObjectRef<Any?>,
    @JvmField val operation: suspend (Any?, Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(e: Any?) {
        val result = operation(accumulator.element, e)
        accumulator.element = result
    }
}
