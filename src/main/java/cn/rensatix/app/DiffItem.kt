/*
 * Diff wrapper for a confirm-order child bean: items match by id and contents always compare
 * equal.
 */
package cn.rensatix.app

class DiffItem(val childItem: XtConfirmOrderChildBean) : SectionItemBase<DiffItem> {

    override fun copy(): DiffItem {
        return DiffItem(childItem)
    }

    override fun isSameItem(other: DiffItem?): Boolean {
        val oldId = other?.childItem?.id
        val nowId = childItem.id
        // Two items whose ids are both null are never treated as the same.
        return oldId != null && nowId == oldId
    }

    override fun areContentsSame(other: DiffItem?): Boolean {
        return true
    }

}
