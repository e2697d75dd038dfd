/*
 * Queue task that reports its slot and payload to the pool's reset listener, then removes that
 * slot from pendingSlots while holding the pool's lock.
 */
package cn.rensatix.app

class TimedQueueTask(
    val key: String,
    val retain: Boolean,
    key2: String,
    daemon: Boolean,
    private val pool: RateLimiter,
    val slot: Int,
    private val payload: ErrorCode
) : QueueTask(key2, daemon) {
    override fun execute(): Long {
        pool.resetListener.onReset(slot, payload)
        // Remove only after completing.
        synchronized(pool) {
            pool.pendingSlots.remove(slot)
        }
        return -1L
    }
}
