/*
 * Node visitor whose visit returns null while guard.canProceed() is true, and otherwise the
 * condition-false marker.
 */
package cn.rensatix.app

/**
 * Succeeds only while [guard] allows it.
 */
class ConditionalNodeVisitor(@JvmField val node: Item, start: Item, @JvmField val guard: Guard) : Item.Visitor(start) {
    override fun visit(item: Item): Any? {
        return if (guard.canProceed()) null else CoroutineSupport.getConditionFalseMarker()
    }
}
