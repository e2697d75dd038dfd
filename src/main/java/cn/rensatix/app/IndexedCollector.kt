/*
 * Wraps each emitted value in an IndexedValue using a running index from the shared counter, then
 * passes it downstream.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Ref

internal class IndexedCollector constructor(
    val collector: FlowCollector2<Any?>,
    val counter: Ref.IntRef
) : FlowCollector2<Any?> {
    override suspend fun emit(value: Any?) {
        val index = counter.element++;
        // After Int.MAX_VALUE emissions, the counter wraps to a negative number. That case is
        // reported as overflow instead of emitting a negative index.
        if (index < 0) {
            throw ArithmeticException("Index overflow has happened");
        }
        collector.emit(IndexedValue(index, value));
    }
}
