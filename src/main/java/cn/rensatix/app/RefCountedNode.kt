package cn.rensatix.app

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// List node that counts as removed once no pointers are left and all of its slots are cleaned
abstract class RefCountedNode<S : RefCountedNode<S>>(val id: Long, prev: S?, pointers: Int) : LinkedListNode<S>(prev) {
    // Upper 16 bits: number of pointers; lower 16 bits: number of cleaned slots
    @Volatile
    @JvmField
    public var cleanedAndPointers: Int = pointers shl 16

    /**
     * The tail never counts as removed, whatever the counter holds.
     */
    override fun isRemoved(): Boolean =
        cleanedAndPointers == findNextLive() && !isTail()

    /**
     * Value of [cleanedAndPointers] at which the node counts as removed
     */
    abstract fun findNextLive(): Int

    /**
     * Drops one pointer and returns whether the node now counts as removed
     */
    fun findPrevNode(): Boolean {
        // Subtracting 0x10000 drops one from the upper 16 bits: 2 pointers and 3 cleaned slots go
        // from 0x20003 to 0x10003.
        val updated = pointersUpdater.addAndGet(this, -0x10000)
        return updated == findNextLive() && !isTail()
    }

    val nextValue get() = id

    /**
     * Adds one to the lower 16 bits, the cleaned-slot count, and removes the node once that
     * reaches the removal value.
     */
    fun acquirePointer() {
        val updated = pointersUpdater.incrementAndGet(this)
        val hasNoPointer = updated == findNextLive() && !isTail()
        if (hasNoPointer) remove()
    }

    /**
     * CAS loop: retries if another thread changed the counter in between, and refuses once
     * removed, so a removed node never gains a pointer.
     */
    fun tryAcquirePointer(): Boolean {
        while (true) {
            val oldValue = cleanedAndPointers
            if (oldValue == findNextLive() && !isTail())
                return false
            val newValue = oldValue + 0x10000
            if (pointersUpdater.compareAndSet(this, oldValue, newValue))
                return true
        }
    }

    companion object {
        @JvmField
        val pointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(RefCountedNode::class.java, "cleanedAndPointers")
    }
}
