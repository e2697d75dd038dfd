/*
 * Callback for the checkout's sticky-section list. Only taps on section headers act, folding or
 * unfolding that section through the activity's adapter. Load-more requests and long presses do
 * nothing.
 */
package cn.rensatix.app

import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

/** Taps on the checkout's store sections: a store header folds or unfolds its goods. */
class SectionClickListener(
    private val activity: XtConfirmOrderActivity,
    private val listData: List<QMUISection<ParentSectionData, DiffItem>>
) : QMUIStickySectionAdapter.Callback<ParentSectionData, DiffItem> {
    override fun loadMore(section: QMUISection<ParentSectionData, DiffItem>?, loadBefore: Boolean) {
    }

    override fun onItemClick(holder: QMUIStickySectionAdapter.ViewHolder?, position: Int) {
        // Taps on item rows fall through with no action.
        if (holder?.itemViewType == QMUIStickySectionAdapter.ITEM_TYPE_SECTION_HEADER) {
            activity.mAdapter.toggleFold(position, false)
        }
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    override fun onItemLongClick(holder: QMUIStickySectionAdapter.ViewHolder?, position: Int) = false
}
