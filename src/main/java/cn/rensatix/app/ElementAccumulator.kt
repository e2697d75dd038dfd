/*
 * Fold step over coroutine context elements: each StatefulContextElement updates its state from
 * the buffer's context and the result is stored, while other elements leave the buffer unchanged.
 */
package cn.rensatix.app

import kotlin.coroutines.CoroutineContext

object ElementAccumulator : (ArgumentBuffer, CoroutineContext.Element) -> ArgumentBuffer {
    override fun invoke(buffer: ArgumentBuffer, element: CoroutineContext.Element): ArgumentBuffer {
        if (element is StatefulContextElement) {
            buffer.store(element.updateState(buffer.context))
        }
        return buffer
    }
}
