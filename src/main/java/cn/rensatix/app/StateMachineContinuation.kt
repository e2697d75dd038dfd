/*
 * Continuation that re-enters consumeEach on resume: invokeSuspend stores the result, sets label's
 * sign bit and calls consumeEach with two nulls and itself, leaving the spilled slots untouched.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation

internal class StateMachineContinuation(completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    var spilledA: Any? = null
    var spilledB: Any? = null
    var spilledC: Any? = null
    var spilledD: Any? = null
    var spilledE: Any? = null
    var spilledF: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return consumeEach(null, null, this)
    }


}
