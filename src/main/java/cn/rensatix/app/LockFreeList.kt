package cn.rensatix.app

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * _cur always points at the current LockFreeListNode, and each operation advances it by CAS when
 * it cannot proceed on that node.
 */
open class LockFreeList<E>(singleConsumer: Boolean) {
    @JvmField
    @Volatile
    var _cur: Any = LockFreeListNode<E>(8, singleConsumer)

    companion object {
        @JvmField
        val CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeList::class.java, Any::class.java, "_cur")
    }

    val isEmpty: Boolean
        get() = (_cur as LockFreeListNode<E>).isEmpty

    fun <R> map(transform: (E) -> R): List<R> =
        (_cur as LockFreeListNode<E>).map(transform)

    val size: Int
        get() = (_cur as LockFreeListNode<E>).size

    val isClosed: Boolean
        get() = (_cur as LockFreeListNode<E>).isClosed

    /**
     * Removes first element from this list and returns it.
     */
    fun removeFirst(): E? {
        while (true) { // try to remove first
            val cur = _cur as LockFreeListNode<E>
            val removed = cur.removeFirstOrNull()
            if (removed === LockFreeListNode.REMOVE_FROZEN) {
                // A frozen node yields no items, so _cur is moved to the next node and the loop
                // retries. A failed CAS means another thread already changed _cur, and the retry
                // reads the new value.
                CUR_UPDATER.compareAndSet(this, cur, cur.next())
            } else {
                return removed as E?
            }
        }
    }

    /**
     * Closes this list from adding new items.
     */
    fun close() {
        while (true) { // try to update array
            val cur = _cur as LockFreeListNode<E>
            // If close() fails on this node, the loop moves to the next node and closes that one
            // instead.
            if (cur.close()) return // closed this copy
            CUR_UPDATER.compareAndSet(this, cur, cur.next()) // move to the next
        }
    }

    /**
     * Adds last element to this list.
     *
     * Returns `true` if added successfully or `false` if the element cannot be
     * added because this list [isClosed].
     */
    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeListNode<E>
            // 0 means added, 1 advances to the next node and retries, and 2 means the list is
            // closed.
            when (cur.addLast(element)) {
                0 -> return true
                1 -> CUR_UPDATER.compareAndSet(
                    this,
                    cur,
                    cur.next()
                ) // move to the next array
                2 -> return false
            }
        }
    }
}
