/*
 * A named task for a TaskQueue whose execute returns a Long; it can belong to at most one queue.
 */
package cn.rensatix.app

abstract class QueueTask(val name: String, val daemon: Boolean = true) {
    internal var queue: TaskQueue? = null
    internal var delay = -1L

    abstract fun execute(): Long

    internal fun attachToQueue(queue: TaskQueue) {
        // Attaching to the same queue again is a no-op, while a different queue fails the check.
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    override fun toString() = name
}
