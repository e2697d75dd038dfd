/*
 * Keeps the latest value seen into a shared reference that others read later: each call to invoke
 * overwrites latest.element, and a null value also cancels the second channel.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class ChannelTransformCoroutine(
    @JvmField val firstChannel: CancellableChannel<*>,
    @JvmField val secondChannel: CancellableChannel<*>,
    @JvmField val latest: Ref.ObjectRef<Any?>,
    @JvmField val collector: FlowCollector<Any?>
) {
    suspend fun invoke(value: Any?) {
        // 收到 null 时取消第二个通道，并记录空值标记
        if (value == null) {
            secondChannel.cancel(ChildCancelledException())
            latest.element = FlowSymbols.NULL
        } else {
            latest.element = value
        }
    }
}
