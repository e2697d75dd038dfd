package cn.rensatix.app

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Task queue made of a single "last scheduled" slot and a ring buffer of 128 tasks.
 * Other queues may steal tasks from it.
 *
 * A task whose [Task.taskContext] mode is 1 counts as blocking and is tracked in [blockingTasksInBuffer].
 */
internal class TaskQueue {
    @JvmField
    @Volatile
    var lastScheduledTask: Any? = null

    /**
     * 128 slots addressed by an ever-growing counter masked with 0x7f, so index 130 maps to slot
     * 2.
     */
    @JvmField
    val buffer = AtomicReferenceArray<Task?>(128)

    @JvmField
    @Volatile
    var producerIndex = 0

    @JvmField
    @Volatile
    var consumerIndex = 0

    @JvmField
    @Volatile
    var blockingTasksInBuffer = 0

    /**
     * Takes the last scheduled task if present, otherwise polls the buffer.
     */
    fun pollTask(): Task? {
        // getAndSet empties the slot atomically, so a racing stealer cannot take this task as
        // well.
        val lastScheduled = lastScheduledTaskUpdater.getAndSet(this, null) as Task?
        return lastScheduled ?: pollBuffer()
    }

    private fun pollBuffer(): Task? {
        while (true) {
            val consumerIndex = consumerIndex
            // Equal indices mean the buffer is empty; the difference stays right even after Int
            // overflow.
            if (consumerIndex - producerIndex == 0) return null
            val index = consumerIndex and 0x7f
            // Only the CAS winner owns this index; a losing owner or stealer rereads and retries.
            if (consumerIndexUpdater.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
                // A null slot was already cleared by tryStealBlocking, which leaves consumerIndex
                // unchanged, so it is skipped.
                val value = buffer.getAndSet(index, null) ?: continue
                decrementBlockingIfNeeded(value)
                return value
            }
        }
    }

    private fun decrementBlockingIfNeeded(value: Task?) {
        if (value != null && value.taskContext.taskMode == 1) {
            val blocking = blockingTasksUpdater.decrementAndGet(this)
            assert { blocking >= 0 }
        }
    }

    /**
     * Example: producerIndex 130 and consumerIndex 5 give 125 buffered tasks.
     */
    fun bufferSize(): Int = producerIndex - consumerIndex

    /**
     * Number of tasks in the buffer plus the last scheduled one, if any.
     */
    fun size(): Int = bufferSize() + if (lastScheduledTask != null) 1 else 0

    /**
     * Adds task to the queue, returns a [Task] if it could not be added and should be re-submitted
     * or null if adding was successful.
     */
    fun addTask(task: Task, fair: Boolean = false): Task? {
        return if (fair) addFair(task) else addLast(task)
    }

    // Puts the task into the last scheduled slot and moves the previous one into the buffer
    private fun addLast(task: Task): Task? {
        // With an empty slot nothing reaches the buffer, so this path never rejects a task.
        val previous = lastScheduledTaskUpdater.getAndSet(this, task) as Task? ?: return null
        return addToBuffer(previous)
    }

    private fun addFair(task: Task): Task? = addToBuffer(task)

    private fun addToBuffer(task: Task): Task? {
        if (task.taskContext.taskMode == 1) blockingTasksUpdater.incrementAndGet(this)
        // The buffer is full when it holds 127 tasks
        if (bufferSize() == 127) return task

        val nextIndex = producerIndex and 0x7f
        /*
         * If current element is not null then a consumer has claimed the slot
         * but not yet cleared it; wait for it.
         */
        while (buffer[nextIndex] != null) {
            Thread.yield()
        }

        // The task is written before producerIndex advances, so a consumer that sees the new index
        // finds it.
        buffer.lazySet(nextIndex, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    /**
     * Tries stealing one task from [queue] into this queue.
     * Returns -1 if a task was stolen, -2 if nothing could be stolen or a
     * positive value that represents time required before the next task may be stolen.
     */
    fun trySteal(queue: TaskQueue): Long {
        // An empty buffer guarantees room for the task displaced from the last scheduled slot.
        assert { bufferSize() == 0 }
        val task = queue.pollBuffer()
        if (task != null) {
            val notAdded = addTask(task)
            assert { notAdded == null }
            return -1L
        }
        return tryStealLastScheduled(queue, blockingOnly = false)
    }

    /**
     * Steals blocking task from [queue] only if there is at least one blocking task in queue
     */
    fun tryStealBlocking(queue: TaskQueue): Long {
        assert { bufferSize() == 0 }
        var start = queue.consumerIndex
        val end = queue.producerIndex
        val buffer = queue.buffer
        while (start != end) {
            val index = start and 0x7f
            if (queue.blockingTasksInBuffer == 0) break
            val value = buffer[index]
            // The CAS keeps the owner's poll and this steal from both taking the task.
            if (value != null && value.taskContext.taskMode == 1 && buffer.compareAndSet(index, value, null)) {
                blockingTasksUpdater.decrementAndGet(queue)
                addTask(value)
                return -1L
            }
            ++start
        }
        return tryStealLastScheduled(queue, blockingOnly = true)
    }

    /**
     * Moves the last scheduled task and then all buffered tasks into [globalQueue].
     */
    fun drainTo(globalQueue: GlobalQueue) {
        // The last scheduled task goes first, then buffered tasks in consumer order.
        val lastScheduled = lastScheduledTaskUpdater.getAndSet(this, null) as Task?
        if (lastScheduled != null) {
            globalQueue.addLast(lastScheduled)
        }
        while (pollTo(globalQueue)) {
        }
    }

    private fun pollTo(globalQueue: GlobalQueue): Boolean {
        val task = pollBuffer() ?: return false
        globalQueue.addLast(task)
        return true
    }

    /**
     * Returns -2 if there is nothing to steal, -1 if the last scheduled task of [queue] has been
     * moved into this queue or a positive value that represents time in nanoseconds
     * until the task may be stolen.
     */
    private fun tryStealLastScheduled(queue: TaskQueue, blockingOnly: Boolean): Long {
        while (true) {
            val lastScheduled = queue.lastScheduledTask as Task? ?: return -2L
            if (blockingOnly && lastScheduled.taskContext.taskMode != 1) {
                return -2L
            }
            val time = schedulerTimeSource.nanoTime()
            // A task fresher than the resolution stays with its owner; e.g. resolution 100 and
            // staleness 30 return 70.
            val staleness = time - lastScheduled.submissionTime
            val resolution = WORK_STEALING_TIME_RESOLUTION_NS
            if (staleness < resolution) {
                return resolution - staleness
            }
            // Fails if the owner took or replaced the task meanwhile; the loop then rereads the
            // slot.
            if (lastScheduledTaskUpdater.compareAndSet(queue, lastScheduled, null)) {
                addTask(lastScheduled)
                return -1L
            }
        }
    }

    companion object {
        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<TaskQueue, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                TaskQueue::class.java,
                Any::class.java,
                "lastScheduledTask"
            )
        @JvmField
        val producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "producerIndex")
        @JvmField
        val consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "consumerIndex")
        @JvmField
        val blockingTasksUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue::class.java, "blockingTasksInBuffer")
    }
}
