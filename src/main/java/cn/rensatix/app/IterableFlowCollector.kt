/*
 * Flow that emits every item of an ItemSequence in iteration order, iterating it again on each
 * collect call.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

class IterableFlowCollector<T>(private val this_: ItemSequence<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (item in this_) collector.emit(item)
    }
}
