/*
 * Adapts a Continuation<Unit>: resuming it runs block with receiver and hands the outcome to
 * delegate, whose context it shares.
 */
package cn.rensatix.app

import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.CoroutineContext
import kotlin.coroutines.experimental.intrinsics.COROUTINE_SUSPENDED

internal class ContinuationWrapper(
    private val delegate: Continuation<Any?>,
    private val block: (Continuation<Any?>) -> Any?,
    private val receiver: Continuation<Any?>) : Continuation<Unit> {

    override val context: CoroutineContext
        get() = delegate.context

    override fun resume(value: Unit) {
        try {
            val result = block(receiver)
            // COROUTINE_SUSPENDED means the result will arrive later through the continuation
            // given to block, so resuming delegate here would deliver it twice.
            if (result !== COROUTINE_SUSPENDED) {
                delegate.resume(result)
            }
        } catch (e: Throwable) {
            delegate.resumeWithException(e)
        }
    }

    override fun resumeWithException(exception: Throwable) { delegate.resumeWithException(exception) }

}
