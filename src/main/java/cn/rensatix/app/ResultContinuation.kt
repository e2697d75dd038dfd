/*
 * Continuation state for resuming FlowBuilder.firstValue. It holds the last result, a label, and
 * three slots L$0 to L$2; invokeSuspend stores the result and re-enters firstValue with this
 * continuation.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Int.MIN_VALUE sets only the top bit, so the lower bits of label keep their value.
        label = label or Int.MIN_VALUE
        return FlowBuilder.firstValue(null, null, this)
    }
}
