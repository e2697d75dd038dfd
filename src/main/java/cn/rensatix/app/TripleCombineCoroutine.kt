/*
 * Emits source.transform applied to the first three array values; a shorter array throws
 * ArrayIndexOutOfBoundsException.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class TripleCombineCoroutine(@JvmField val source: TripleCombinedFlow) {
    suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        collector.emit(source.transform(values[0], values[1], values[2]))
    }
}
