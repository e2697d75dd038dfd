package cn.rensatix.app

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.resume

/**
 * Single-waiter slot. Its state is null (free), [StateSentinels.none], [StateSentinels.pending]
 * or the continuation of a suspended waiter.
 */
class CoroutineMutex {
    /**
     * Suspends until the slot is made pending; resumes at once if it already is.
     */
    suspend fun lock(): Unit = suspendCancellableCoroutine sc@ { cont ->
        if (assertionsEnabled && _state is CancellableContinuation<*>) throw AssertionError()
        // The CAS succeeds only from none; otherwise the slot must already be pending, so resume
        // at once.
        if (!stateUpdater.compareAndSet(this@CoroutineMutex, StateSentinels.none, cont)) {
            if (assertionsEnabled && _state != StateSentinels.pending) throw AssertionError()
            cont.resume(Unit)
        }
    }

    /**
     * Claims the slot if it is free, returning false if it is already in use.
     */
    fun tryLock(): Boolean {
        // Non-null means none, pending or a suspended waiter is already held.
        if (!stateUpdater.compareAndSet(this@CoroutineMutex, null, StateSentinels.none)) return false // already in use
        return true
    }

    /**
     * Frees the slot.
     */
    fun unlock(): Unit {
        _state = null
    }


    companion object {
        /**
         * Bound to the field named _state by reflection, so renaming it breaks the updater.
         */
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater<CoroutineMutex, Any?>(CoroutineMutex::class.java, Any::class.java, "_state")
    }

    /**
     * Volatile so plain reads elsewhere see values written by the updater's CAS.
     */
    @Volatile
    private var _state: Any? = null // null | StateSentinels | CancellableContinuation<Unit>

    /**
     * Marks the slot as pending, or resumes the waiter suspended in [lock].
     */
    fun release(): Unit  {
        while (true) { // lock-free loop on the slot state
            val state = _state ?: return // slot is free -- return
            if (state == StateSentinels.pending) return // already pending -- return
            if (state == StateSentinels.none) {
                // The CAS fails if lock stored a waiter in the meantime; the loop then reads the
                // new state.
                if (stateUpdater.compareAndSet(this@CoroutineMutex, state, StateSentinels.pending)) return
                continue
            }

            // otherwise a waiter is suspended -- reset the state and resume it
            if (stateUpdater.compareAndSet(this@CoroutineMutex, state, StateSentinels.none)) {
                (state as CancellableContinuation<Unit>).resume(Unit)
                // The waiter is resumed only after the slot is back to none, so it finds no
                // pending mark.
                return
            }
        }
    }

    /**
     * Resets the slot to [StateSentinels.none] and returns whether it was pending.
     */
    fun clearWaiter(): Boolean {
        // Returns the previous state; !! throws if the slot was free.
        val state = stateUpdater.getAndSet(this@CoroutineMutex, StateSentinels.none)!!
        if (assertionsEnabled && state is CancellableContinuation<*>) throw AssertionError()
        return state == StateSentinels.pending
    }

}
