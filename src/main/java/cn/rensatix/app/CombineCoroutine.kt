/*
 * Holds an array of flows and a suspend transform, and hands them to FlowMerge.combine.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineCoroutine<R, T>(@JvmField val flows: Array<Flow<T>>, @JvmField val transform: suspend FlowCollector<R>.(Array<T>) -> Unit) {

    suspend fun combineFlows(collector: FlowCollector<R>) {
        // This instance reaches FlowMerge.combine only through ObjectArrayFactory and
        // ZipCollector.
        FlowMerge.combine(collector, flows, ObjectArrayFactory(this), ZipCollector(this, null))
    }


}
