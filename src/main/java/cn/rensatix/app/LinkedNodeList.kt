package cn.rensatix.app

/**
 * Head of a circular list of [LinkedNode]s; the head itself cannot be removed.
 */
open class LinkedNodeList : LinkedNode() {
    /**
     * Invokes given [block] for each element (of type [T]) in this list.
     */
    inline fun <reified T : LinkedNode> forEach(block: (T) -> Unit) {
        // The walk starts after the head and stops on reaching it again, so the head never reaches
        // block.
        var cur: LinkedNode = next as LinkedNode
        while (cur != this) {
            // Nodes of any other type are skipped.
            if (cur is T) block(cur)
            cur = cur.nextNode
        }
    }

    /**
     * error throws IllegalStateException.
     */
    final override fun remove(): Boolean {
        error("head cannot be removed")
    }

    override fun isRemoved(): Boolean = false

    override fun nextIfRemoved(): LinkedNode? = null

    /**
     * The list is empty when the head links back to itself.
     */
    val isEmpty: Boolean
        get() = next === this

    /**
     * Checks the links of every node in the list, ending with the head itself.
     */
    fun validate() {
        var prev: LinkedNode = this
        var cur: LinkedNode = next as LinkedNode
        while (cur != this) {
            val nextNode = cur.nextNode
            cur.validateNode(prev, nextNode)
            prev = cur
            cur = nextNode
        }
        // The head is checked last, with the final node as its predecessor.
        validateNode(prev, next as LinkedNode)
    }
}
