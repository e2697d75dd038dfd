/*
 * Continuation frame for a suspending emit: it keeps the collector and value across a suspension,
 * and on resume it stores the result and re-enters FlowCollectorHelper.emitValue with this frame.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumableCollect(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var savedCollector: Any? = null
    var savedValue: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FlowCollectorHelper.emitValue(null, null, this)
    }
}
