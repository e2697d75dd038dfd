/*
 * Skips values while the ConflatedCollector check returns true; the first false sets the shared
 * flag, and from then on every value is forwarded.
 */
package cn.rensatix.app
import kotlinx.coroutines.flow.FlowCollector

import kotlin.jvm.internal.Ref

class ConditionalFlowCollector<T, R>(private val flow: FlowCollector<T>, private val dropFinished: Ref.BooleanRef, private val collector: ConflatedCollector<T, R>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (dropFinished.element) {
            flow.emit(value)
        } else if (!collector.collector(value)) {
            // The flag is a shared Ref, so once set it stays set for all later emits.
            dropFinished.element = true
            flow.emit(value)
        }
    }
}
