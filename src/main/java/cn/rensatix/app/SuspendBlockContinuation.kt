/*
 * Runs block as a two-step continuation: label 0 calls block with this continuation, label 1
 * returns the resume result, and any later resume errors.
 */
package cn.rensatix.app

import kotlin.coroutines.Continuation

internal class SuspendBlockContinuation(
    private val block: Function1<Continuation<Any?>, Any?>,
    private val completion: Continuation<Any?>,
    context: Continuation<Any?>
) : ContinuationBase(context) {

    var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                block.invoke(this)
            }
            // Reached on the second invokeSuspend call; moving to label 2 makes a third call fail.
            1 -> {
                label = 2
                result.throwOnFailure()
                result
            }
            else -> error("This coroutine had already completed")
        }
    }

}
