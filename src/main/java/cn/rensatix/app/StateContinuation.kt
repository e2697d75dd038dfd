/*
 * On resume it stores the result, sets the sign bit of suspendFlags and re-enters
 * FlowBuilder.collect with null arguments. That bit lets collect tell a resumption from a fresh
 * call and continue from the state saved in these fields.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation holding the suspended state of FlowBuilder.collect.
class StateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var collectorRef: Any? = null
    var emitterRef: Any? = null
    var valueRef: Any? = null
    var stateRef: Any? = null
    var pendingResult: Any? = null
    var suspendFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.pendingResult = result
        this.suspendFlags = this.suspendFlags or Int.MIN_VALUE
        return FlowBuilder.collect(null, null, this)
    }
}
