/*
 * Builds a sticky section list of parent headers and child items on top of CustomStickyAdapter,
 * and adds a loading footer through the custom item hooks. A marker section index is reported as
 * inserted. getCustomItemViewType turns that section into TYPE_FOOTER, and
 * onCreateCustomItemViewHolder inflates the footer layout for it.
 */
package cn.cymenia.app.features.xt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.rensatix.app.DiffItem
import cn.rensatix.app.ParentSectionData
import cn.rensatix.app.R
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

class ZyOrderAdapter : CustomStickyAdapter<ParentSectionData, DiffItem>() {
    companion object {
        /**
         * A section index that never occurs in real data. getCustomItemViewType relies on it as a marker.
         */
        const val TYPE_PARENT = -111
        /**
         * View type given to the marker section; onCreateCustomItemViewHolder inflates the loading
         * footer for it.
         */
        const val TYPE_FOOTER = 111
    }

    override fun onCreateSectionHeaderViewHolder(
        viewGroup: ViewGroup
    ): QMUIStickySectionAdapter.ViewHolder {
        // Inflated without attaching to the parent, so the RecyclerView adds the view itself.
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_xt_confirm_order_parent, viewGroup, false)
        return QMUIStickySectionAdapter.ViewHolder(itemView)
    }

    override fun onCreateSectionItemViewHolder(
        viewGroup: ViewGroup
    ): QMUIStickySectionAdapter.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_xt_confirm_order_child, viewGroup, false)
        return QMUIStickySectionAdapter.ViewHolder(itemView)
    }

    override fun getHeaderInsertedIndexes(): IntArray {
        // Reports the marker section as inserted. getCustomItemViewType gives that section TYPE_FOOTER,
        // so the loading footer appears there.
        return intArrayOf(TYPE_PARENT)
    }

    override fun onCreateCustomItemViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): QMUIStickySectionAdapter.ViewHolder {
        // Any other custom view type gets an empty View, so it still yields a holder instead of
        // failing.
        val view = when (viewType) {
            TYPE_FOOTER -> LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.loading_footer, viewGroup, false)
            else -> View(viewGroup.context)
        }
        return QMUIStickySectionAdapter.ViewHolder(view)
    }

    override fun getCustomItemViewType(section: Int, position: Int): Int {
        // Only the marker section is remapped; all other sections keep the base adapter's type.
        return when (section) {
            TYPE_PARENT -> {
                TYPE_FOOTER
            }
            else -> super.getCustomItemViewType(section, position)
        }
    }
}
