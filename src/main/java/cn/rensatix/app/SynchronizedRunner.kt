/*
 * Runs code while holding a given lock object.
 */
package cn.rensatix.app

object SynchronizedRunner {
    /**
     * Because the function is inline, block runs in the caller's frame. Crossinline forbids
     * non-local returns from it.
     */
    inline fun <T> runSynchronized(lock: Any, crossinline block: () -> T): T =
        synchronized(lock) {
            block()
        }

    fun noop() {}
}
