/*
 * Job node that forwards a cancellation cause to a handler. The first call moves _invoked from 0
 * to 1 through the shared updater's compareAndSet, so racing calls let only one through.
 */
package cn.rensatix.app
import kotlinx.coroutines.Job

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Runs the handler at most once, however often it is invoked
class InvokeOnCancelling(job: Job, private val handler: (Throwable?) -> Unit) : JobNode<Job>(job) {
    @Volatile
    @JvmField
    var _invoked = 0

    override fun invoke(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler.invoke(cause)
    }

    override fun toString(): String = "InvokeOnCancelling[$classSimpleName@$hexAddress]"

    companion object {
        @JvmField
        val invokedUpdater: AtomicIntegerFieldUpdater<InvokeOnCancelling> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling::class.java, "_invoked")
    }
}
