/*
 * Abstract queue node with a resume value, a close hook and two-step send resumption.
 */
package cn.rensatix.app

abstract class QueueNode : Item() {
    abstract val resumeValue: Any?

    abstract fun invokeOnClose(handler: ClosedToken<*>)

    abstract fun tryResumeSend(otherOp: Item.PendingOp?): ValueHolder2?

    abstract fun completeResumeSend()
}
