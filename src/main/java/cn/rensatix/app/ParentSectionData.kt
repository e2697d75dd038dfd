package cn.rensatix.app

/** The header of one store's section at checkout: the store's name, totals and delivery. */
class ParentSectionData(private val bean: XtConfirmOrderParentBean) : SectionItemBase<ParentSectionData> {
    fun getBean(): XtConfirmOrderParentBean = bean

    override fun copy() = ParentSectionData(bean)

    override fun isSameItem(other: ParentSectionData?) = other != null && other.bean.id == bean.id

    override fun areContentsSame(other: ParentSectionData?) = other?.bean == bean
}
