/*
 * Under the limiter's lock, this task increments next when current has reached it, then records
 * and returns retryDelay. Otherwise it clears limiter.task and returns -1.
 */
package cn.rensatix.app

class RateLimitedTask(val key: String, name: String, val limiter: RateLimiter, val retryDelay: Long) : QueueTask(name) {

	override fun execute(): Long {
		val failed = synchronized(this.limiter) {
			if (this.limiter.current < this.limiter.next) {
				true
			} else {
				this.limiter.next++
				false
			}
		}
		if (failed) {
			this.limiter.task = null
			return -1
		}
		this.limiter.record(false, 1, 0)
		return this.retryDelay
	}
}
