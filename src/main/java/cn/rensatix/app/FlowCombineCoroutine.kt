/*
 * Bundles a transform, a FlowCombineScope, two receive channels and Ref holders for flags and
 * values. invokeSuspend forwards each non-null value to transform, while a null value sets sinkA2
 * instead.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ReceiveChannel

class FlowCombineCoroutine(
    @JvmField val transform: suspend (Any?) -> Unit,
    @JvmField val scope: FlowCombineScope,
    @JvmField val firstClosed: Ref.BooleanRef,
    @JvmField val firstChannel: ReceiveChannel<Any?>,
    @JvmField val firstValue: Ref.ObjectRef<Any?>,
    @JvmField val secondValue: Ref.ObjectRef<Any?>,
    @JvmField val sinkA2: Ref.BooleanRef,
    @JvmField val secondChannel: ReceiveChannel<Any?>
) {
    suspend fun invokeSuspend(value: Any?) {
        if (value == null) {
            // a null value only raises the flag and is not passed on
            sinkA2.element = true
        } else {
            transform(value)
        }
    }
}
