/*
 * A LinkedNode.Prepare step that returns null from prepare when condition() holds, and
 * CoroutineSupport's condition-false marker otherwise.
 */
package cn.rensatix.app

class ConditionalNode(
    @JvmField val condition: () -> Boolean,
    @JvmField val owner: LinkedNode,
    next: LinkedNode
) : LinkedNode.Prepare(next) {
    override fun prepare(affected: LinkedNode): Any? =
        if (condition()) null else CoroutineSupport.getConditionFalseMarker()
}
