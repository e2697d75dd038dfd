package cn.rensatix.app

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a concurrent doubly linked list. The next link may be closed with a marker,
 * after which no node can be appended; removed nodes are unlinked by [remove].
 */
@Suppress("UNCHECKED_CAST")
abstract class LinkedListNode<N : LinkedListNode<N>>(prev: N?) {

    /**
     * Holds null at the tail, the next node, or CLOSED_MARKER once closed.
     */
    @Volatile
    @JvmField
    var _next: Any? = null

    @Volatile
    @JvmField
    var _prev: Any? = prev

    /** Closest preceding node that is not removed, or `null` if there is none. */
    private fun aliveNodeBefore(): N? {
        var node = getPrev()
        while (node != null && node.isRemoved()) {
            node = node._prev as N?
        }
        return node
    }

    private fun nextOrClosed(): Any? = _next

    /** Closest following node that is not removed; this node must not be the tail. */
    private fun aliveNodeAfter(): N {
        if (debugAssertionsEnabled && isTail()) throw AssertionError()
        var node = getNext()!!
        while (node.isRemoved() && !node.isTail()) {
            node = node.getNext()!!
        }
        return node
    }

    /**
     * Succeeds only while the slot is null, so nothing is appended after a closed node.
     */
    fun trySetNext(node: N): Boolean = nextUpdater.compareAndSet(this, null, node)

    fun getPrev(): N? = _prev as N?

    fun isTail(): Boolean = getNext() == null

    /**
     * Races with trySetNext for the same null slot and fails once a node has been appended.
     */
    fun markAsClosed(): Boolean = nextUpdater.compareAndSet(this, null, CLOSED_MARKER)

    /** Unlinks this removed node; retried until neither neighbour was removed meanwhile. */
    fun remove() {
        if (debugAssertionsEnabled && !isRemoved()) throw AssertionError()
        if (debugAssertionsEnabled && isTail()) throw AssertionError()
        // Neighbours may be removed concurrently; relink until both chosen neighbours are still
        // alive.
        do {
            val prev = aliveNodeBefore()
            val next = aliveNodeAfter()
            // When no alive node precedes, next's prev becomes null.
            next._prev = prev
            if (prev != null) {
                prev._next = next
            }
        } while (next.isRemoved() && !next.isTail() || prev != null && prev.isRemoved())
    }

    fun nextOrIfClosed(onClosedAction: () -> Nothing): N? {
        val next = nextOrClosed()
        if (next === CLOSED_MARKER) {
            // onClosedAction returns Nothing, so a closed link is never cast to a node.
            onClosedAction()
        }
        return next as N?
    }

    fun getNext(): N? {
        val next = nextOrClosed()
        // A closed node reports no next, so isTail is true for it.
        if (next === CLOSED_MARKER) {
            return null
        }
        return next as N?
    }

    fun cleanPrev() {
        // lazySet orders the write without a full fence; other threads may briefly see the old
        // prev.
        prevUpdater.lazySet(this, null)
    }

    abstract fun isRemoved(): Boolean

    companion object {
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode::class.java, Any::class.java, "_next")

        @JvmField
        val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode::class.java, Any::class.java, "_prev")
    }
}
