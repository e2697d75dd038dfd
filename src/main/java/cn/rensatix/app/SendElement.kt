/*
 * Queue node holding an element to send together with the suspended sender's continuation. Its
 * prepare, cancel and attach methods resume that sender.
 */
package cn.rensatix.app

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.Result

@OptIn(InternalCoroutinesApi::class)
class SendElement(
    @JvmField val element: Any?,
    @JvmField val continuation: CancellableContinuation<Unit>
) : QueueNode() {
    override fun resolveValue(): Any? = element
    override fun prepare(prepareOp: LinkedNode.PrepareOp?): Any? {
        // tryResume gives null when the sender can no longer be resumed, and prepare then returns
        // null; otherwise the token is expected to be RESUME_TOKEN.
        val token = continuation.tryResume(Unit, prepareOp?.token) ?: return null
        assert { token === RESUME_TOKEN }
        prepareOp?.finishPrepare()
        return RESUME_TOKEN
    }

    override fun cancel() { continuation.completeResume(RESUME_TOKEN) }
    /**
     * When a closed channel is attached, the sender is resumed with closeCause() as the failure.
     */
    override fun attach(closed: ClosedNode<*>) = continuation.resumeWith(Result.failure(closed.closeCause()))
    override fun toString(): String = "SendElement@${hexAddress}(${resolveValue()})"
}
