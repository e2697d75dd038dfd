/*
 * Wraps an array as a cold flow: each collect call emits its elements again, in index order.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrayFlow<T>(private val items: Array<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (item in items) {
            collector.emit(item)
        }
    }
}
