/*
 * Starts combine on the stored collector with the arr flows, passing a CombineCallback and a
 * CombineAction that are both built from this instance.
 */
package cn.rensatix.app

import kotlinx.coroutines.flow.FlowCollector

// 以当前 collector 合并 arr 中的各个 flow
internal class FlowCombineCoroutine3(private val arr: Array<Flow>, val transform: SuspendAction, private val collector: FlowCollector<Any?>) {

    suspend fun invokeSuspend() {
        val thisCollector = collector
        val array = arr
        val callback = CombineCallback(this)
        combine(thisCollector, array, callback, CombineAction(this, null))
    }
}
