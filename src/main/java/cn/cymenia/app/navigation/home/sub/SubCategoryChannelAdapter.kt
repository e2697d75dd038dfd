/*
 * Shows sub-channel entries as a five-column grid section in which every cell has one layout and
 * one fixed view type, and binding sets only each channel's title.
 */
package cn.cymenia.app.navigation.home.sub

import cn.rensatix.app.R
import cn.rensatix.app.dpToPx
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.home.SubChannelBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class SubCategoryChannelAdapter :
    VirtualListItemAdapter<SubChannelBean, VirtualItemViewHolder>(R.layout.channel_item_home) {

    companion object {
        const val SPAN_COUNT = 5
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, extra: Int) {
        val item = items[position]
        holder?.setText(R.id.channelName, item.title)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {

        return GridLayoutHelper(SPAN_COUNT).apply {
            // Partial rows keep one column per cell, so seven channels give a row of five and a
            // row of two.
            setAutoExpand(false)
            // 12dp above and below the grid, none at the sides.
            setMargin(0, dpToPx(12f), 0, dpToPx(12f))
        }
    }

    /**
     * Every position reports type 112, so all cells recycle interchangeably.
     */
    override fun getDefItemViewType(position: Int): Int {
        return 112
    }


}
