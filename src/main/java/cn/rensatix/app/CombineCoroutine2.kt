/*
 * Suspend function object that feeds flow and flow2 into combineInternal with the collector and a
 * CombineTransformBlock built on this instance.
 */
package cn.rensatix.app

class CombineCoroutine2(
    val flow: Flow<Any?>,
    val flow2: Flow<Any?>,
    val transform: SuspendAction
) : suspend (FlowCollector2<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector2<Any?>) {
        combineInternal(collector, flow, flow2,
            CombineTransformBlock(this, null))
    }
}
