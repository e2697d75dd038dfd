/*
 * Passes each emitted value through the transform and aborts the flow with FlowAbortedException
 * whenever the transform returns false.
 */
package cn.rensatix.app

class CollectorWrapper(val flow: SuspendCollectAction, val collector: FlowCollector2) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        (flow.transform(collector, value) as Boolean) || throw FlowAbortedException(this);
    }
}
