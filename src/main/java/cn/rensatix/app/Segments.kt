package cn.rensatix.app

const val DEFAULT_BUFFER_SIZE = 16

@JvmField
val CLOSED_SEGMENT = ValueHolder2("CLOSED")

fun getClosedSegment(): ValueHolder2 = CLOSED_SEGMENT

// Follows the next links from node until the tail or the closed marker is reached.
fun <N : LinkedListNode<N>> findLastNode(node: N): N {
    var current: N = node
    while (true) {
        val onext = current._next
        // The closed marker means no node follows, so current is the last one.
        if (onext === getClosedSegment()) return current
        @Suppress("UNCHECKED_CAST") var next = onext as N?
        next ?: if (current.isTail()) {
            return current
        } else continue
        current = next
    }
}

fun findSegmentAndStore(
    start: RefCountedNode<*>,
    index: Long,
    createNewSegment: (index: Long, prev: RefCountedNode<*>) -> RefCountedNode<*>
): Any {
    return findSegment(start, index, createNewSegment)
}

// Walks forward to the first segment that is not removed and whose id is at least index,
// creating the missing segments on the way; returns the closed marker if the list is closed.
fun findSegment(
    start: RefCountedNode<*>,
    index: Long,
    createNewSegment: (index: Long, prev: RefCountedNode<*>) -> RefCountedNode<*>
): Any {
    var current = start
    while (true) {
        // Removed segments are skipped even when their id matches.
        if (current.id >= index && !current.isRemoved()) {
            return current
        }

        val next = current._next
        if (next === getClosedSegment()) {
            val closed = getClosedSegment()
            return closed
        }

        val segment = (next as RefCountedNode<*>?)
            ?: createNewSegment(current.id + 1, current).let {
                // Losing the link to another thread yields null, and the loop re-reads current's
                // next.
                if (!LinkedListNode.nextUpdater.compareAndSet(current, null, it)) return@let null
                // Current may have been marked removed while the new segment was linked; remove is
                // called again now that a successor exists.
                if (current.isRemoved()) {
                    current.remove()
                }
                it
            }

        current = segment ?: continue
    }
}
