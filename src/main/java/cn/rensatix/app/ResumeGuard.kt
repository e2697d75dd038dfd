/*
 * Interrupts the thread that created the guard when a parent Job starts cancelling, unless the
 * guarded section has already ended. Calls go in this order: construct on that thread,
 * installHandle, the blocking work, then cancelHandle on that same thread. All coordination goes
 * through _state, which STATE_UPDATER compare-and-set moves from PARKING to CANCELLING when the
 * section ends first, or through RESUMED to CANCELLED when the interrupt is sent.
 */
package cn.rensatix.app

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

private const val PARKING = 0
private const val CANCELLING = 1
private const val RESUMED = 2
private const val CANCELLED = 3

@OptIn(InternalCoroutinesApi::class)
class ResumeGuard(@JvmField val parent: kotlinx.coroutines.Job) : (Throwable?) -> Unit {
    @JvmField
    var handle: DisposableHandle? = null

    @Volatile
    @JvmField
    var _state: Int = PARKING

    /**
     * This is captured at construction, so the guard must be created on the thread that should be
     * interrupted.
     */
    @JvmField
    val thread: Thread = Thread.currentThread()

    /**
     * Call this once per guard; a second call finds CANCELLING and ends in failIllegalState.
     */
    fun cancelHandle() {
        while (true) {
            when (val state = _state) {
                PARKING -> {
                    if (STATE_UPDATER.compareAndSet(this, PARKING, CANCELLING)) {
                        handle?.dispose()
                        return
                    }
                }
                // The loop spins until resumeCancelled stores CANCELLED, so no interrupt can
                // arrive after this method returns.
                RESUMED -> { /* wait until the interrupt has been delivered */
                }
                CANCELLED -> {
                    // Thread.interrupted clears only the calling thread's flag, so this must run
                    // on the captured thread.
                    Thread.interrupted() // consume interrupted state
                    return
                }
                else -> failIllegalState(state)
            }
        }
    }

    fun resumeCancelled(cause: Throwable?) {
        while (true) { // lock-free loop on state
            when (val state = _state) {
                PARKING -> {
                    // Claiming RESUMED first lets just one caller interrupt, and it makes
                    // cancelHandle wait for CANCELLED.
                    if (STATE_UPDATER.compareAndSet(this, PARKING, RESUMED)) {
                        thread.interrupt()
                        _state = CANCELLED
                        return
                    }
                }
                RESUMED -> return // already resumed, do nothing
                // The section ended first, so the thread is not interrupted.
                CANCELLING -> return
                CANCELLED -> return // already cancelled, do nothing
                else -> failIllegalState(state)
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        resumeCancelled(cause)
    }

    fun installHandle() {
        // With invokeImmediately, a parent that is already cancelling runs the handler right here
        // on the calling thread, so the loop may find CANCELLED at once.
        handle = parent.invokeOnCompletion(onCancelling = true, invokeImmediately = true, handler = this)
        while (true) {
            when (val state = _state) {
                PARKING -> {
                    if (STATE_UPDATER.compareAndSet(this, PARKING, PARKING)) return
                }
                RESUMED -> {
                    return
                }
                CANCELLED -> {
                    return
                }

                else -> failIllegalState(state)
            }
        }
    }

    private fun failIllegalState(state: Int): Nothing = error("Illegal state $state")

    companion object {
        @JvmField
        val STATE_UPDATER: AtomicIntegerFieldUpdater<ResumeGuard> = AtomicIntegerFieldUpdater.newUpdater(ResumeGuard::class.java, "_state")
    }
}
