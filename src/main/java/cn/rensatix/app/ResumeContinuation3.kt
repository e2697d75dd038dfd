/*
 * Continuation holding the state of ChannelOperations.process across suspensions: the resume
 * result, a label for the current step, and two spill slots for values kept between steps.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation

/**
 * 恢复连续体
 */
public class ResumeContinuation3(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    @JvmField
    var spill0: Any? = null

    @JvmField
    var spill1: Any? = null

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the top bit and keeps the step bits, so label 1 becomes Int.MIN_VALUE + 1, then
        // re-enters process with this continuation.
        label = label or Int.MIN_VALUE
        return ChannelOperations.process(null, null, this)
    }

}
