/*
 * Adds custom entries to QMUI's sticky-section diff. Four overridable hooks return index arrays,
 * and the callback built in createDiffCallback appends them at fixed points of each diff. Header
 * inserts go before the section list and header removals after it, as whole-list indexes. Item
 * inserts go before each section's items and item removals after them, tied to that section's
 * position. Each hook returns an empty array by default, so a subclass that overrides none gets
 * the stock diff.
 */
package cn.cymenia.app.features.xt.adapter

import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUISectionDiffCallback

abstract class CustomStickyAdapter<
        H : cn.rensatix.app.SectionItemBase<H>,
        T : cn.rensatix.app.SectionItemBase<T>
        > : QMUIDefaultStickySectionAdapter<H, T>() {

    override fun createDiffCallback(
        oldList: List<QMUISection<H, T>>?,
        newList: List<QMUISection<H, T>>?
    ): QMUISectionDiffCallback<H, T> {
        return object : QMUISectionDiffCallback<H, T>(oldList, newList) {
            override fun onGenerateCustomIndexBeforeSectionList(info: QMUISectionDiffCallback.IndexGenerationInfo?, list: List<QMUISection<H, T>>?) {
                getHeaderInsertedIndexes().takeIf {
                    it.isNotEmpty()
                }?.forEach {
                    info?.appendWholeListCustomIndex(it)
                }
            }

            override fun onGenerateCustomIndexAfterSectionList(info: QMUISectionDiffCallback.IndexGenerationInfo?, list: List<QMUISection<H, T>>?) {
                getHeaderRemovedIndexes().takeIf {
                    it.isNotEmpty()
                }?.forEach {
                    info?.appendWholeListCustomIndex(it)
                }
            }

            override fun onGenerateCustomIndexBeforeItemList(info: QMUISectionDiffCallback.IndexGenerationInfo?, section: QMUISection<H, T>?, position: Int) {
                getItemInsertedIndexes().takeIf {
                    it.isNotEmpty()
                }?.forEach {
                    // Folded sections get no item-level custom indexes. A null section counts as
                    // unfolded, because isFold != true holds for it.
                    if (section?.isFold != true) {
                        info?.appendCustomIndex(position, it)
                    }
                }
            }

            override fun onGenerateCustomIndexAfterItemList(info: QMUISectionDiffCallback.IndexGenerationInfo?, section: QMUISection<H, T>?, position: Int) {
                getItemRemovedIndexes().takeIf {
                    it.isNotEmpty()
                }?.forEach {
                    if (section?.isFold != true) {
                        info?.appendCustomIndex(position, it)
                    }
                }
            }
        }
    }

    /**
     * Subclasses override these hooks. Their arrays are passed one value at a time to
     * appendCustomIndex or appendWholeListCustomIndex each time a diff runs.
     */
    open fun getItemInsertedIndexes(): IntArray {
        return IntArray(0)
    }

    open fun getHeaderInsertedIndexes(): IntArray {
        return IntArray(0)
    }

    open fun getItemRemovedIndexes(): IntArray {
        return IntArray(0)
    }

    open fun getHeaderRemovedIndexes(): IntArray {
        return IntArray(0)
    }
}
