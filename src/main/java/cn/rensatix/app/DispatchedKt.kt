/*
 * Helpers that resume dispatched continuations either through their dispatcher or inline on the
 * current thread's event loop. When that loop is already running unconfined work, the continuation
 * is queued onto it instead. Each inline path brackets its work with incrementUseCount and
 * decrementUseCount and drains queued unconfined events before it returns.
 */
package cn.rensatix.app
import kotlinx.coroutines.Job

import kotlin.coroutines.Continuation

private val UNDEFINED = ValueHolder2("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED = ValueHolder2("REUSABLE_CLAIMED")

internal inline fun markStart(): Unit {}
internal inline fun markEnd(): Unit {}

@InternalApi
public fun <T> Continuation<T>.resumeDispatched(value: Result<T>): Unit {
    when (this) {
        is DispatchedContinuation -> {
            val state = value.toState()
            // When the dispatcher asks to dispatch, state and resumeMode are stored on the
            // continuation first so that the dispatched run can read them.
            if (dispatcher.isDispatchNeeded(context)) {
                this.state = state
                this.resumeMode = 1
                dispatcher.dispatch(context, this)
            } else {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // An unconfined loop that is already active on this thread takes the continuation
                // as a queued event instead of running it here.
                if (eventLoop.isUnconfinedLoopActive) {
                    this.state = state
                    this.resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    eventLoop.incrementUseCount(unconfined = true)
                    try {
                        var isCanceled = false
                        val job = context[Job.Key]
                        // A job that is no longer active resumes with its cancellation exception
                        // instead of the value.
                        if (job != null && !job.isActive) {
                            isCanceled = true
                            resumeWith(Result.failure(job.getCancellationException()))
                        }
                        if (!isCanceled) {
                            withCoroutineContext(context, countOrElement) {
                                continuation.resumeWith(value)
                            }
                        }
                        // Drains unconfined events queued while resuming, until
                        // processUnconfinedEvent returns false.
                        while (eventLoop.processUnconfinedEvent()) { /* do nothing */
                        }
                    } catch (e: Throwable) {
                        handleException(e, null)
                    } finally {
                        eventLoop.decrementUseCount(unconfined = true)
                    }
                }
            }
        }
        else -> resumeWith(value)
    }
}

internal fun getUndefined() = UNDEFINED

internal fun DispatchedContinuation<Unit>.executeUnconfined(): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // Returns true only when the continuation was queued onto an active loop; an empty queue or an
    // inline run returns false.
    return if (eventLoop.isUnconfinedQueueEmpty) {
        false
    } else if (eventLoop.isUnconfinedLoopActive) {
        // Delegate execution to the active loop
        state = Unit
        resumeMode = 1
        eventLoop.dispatchUnconfined(this)
        true
    } else {
        eventLoop.incrementUseCount(unconfined = true)
        try {
            run()
            // Process unconfined events
            while (eventLoop.processUnconfinedEvent()) { /* do nothing */
            }
        } catch (e: Throwable) {
            handleException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
        false
    }
}

internal fun DispatchedContinuation<*>.resumeUndispatched(
    value: Any?,
    resumeMode: Int,
    cancelled: Boolean = false,
    block: () -> Unit
): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // A cancelled resume with an empty unconfined queue does nothing and returns false; otherwise
    // the value is queued, or block runs inline as in executeUnconfined.
    return if (cancelled && eventLoop.isUnconfinedQueueEmpty) {
        false
    } else if (eventLoop.isUnconfinedLoopActive) {
        // Delegate execution to the active loop
        state = value
        this.resumeMode = resumeMode
        eventLoop.dispatchUnconfined(this)
        true
    } else {
        eventLoop.incrementUseCount(unconfined = true)
        try {
            block()
            // Process unconfined events
            while (eventLoop.processUnconfinedEvent()) { /* do nothing */
            }
        } catch (e: Throwable) {
            handleException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
        false
    }
}
