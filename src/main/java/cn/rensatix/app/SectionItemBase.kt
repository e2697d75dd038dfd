package cn.rensatix.app

import com.qmuiteam.qmui.widget.section.QMUISection

/** A header or item of the checkout's sticky sections, compared under the names the app uses. */
interface SectionItemBase<T> : QMUISection.Model<T> {
    fun copy(): T
    override fun isSameItem(other: T?): Boolean
    fun areContentsSame(other: T?): Boolean

    override fun cloneForDiff(): T = copy()
    override fun isSameContent(other: T?): Boolean = areContentsSame(other)
}
