/*
 * Shows a filter bar in a sticky vlayout section, but only while setStickyVisible(true) is in
 * effect. On each bind it records the bind count in selectedPosition and hands the current filter
 * listener to the FilterView. reset hides the bar again.
 */
package cn.cymenia.app.navigation.home.sub

import cn.rensatix.app.R
import cn.cymenia.app.widget.filter.FilterView
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper

class SimpleFilterViewAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_sub_category_filter_view) {

    /**
     * Drives getDataCount: true gives one item, false gives none.
     */
    private var stickyVisible = false
    private var filterListener: FilterView.FilterChangeListener? = null
    /**
     * Starts at -1 until the first bind, and is then overwritten with the count passed to that
     * bind.
     */
    internal var selectedPosition: Int = -1


    fun setStickyVisible(visible: Boolean) {
        stickyVisible = visible
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper keeps the single filter item pinned while the outer list scrolls.
        return StickyLayoutHelper()
    }

    override fun reset() {
        super.reset()
        stickyVisible = false
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // The section holds one item when visible and none when hidden.
        return if (stickyVisible) 1 else 0
    }

    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder?,
        position: Int,
        count: Int,
    ) {
        selectedPosition = count
        val goodsFilter: FilterView? = holder?.getView(me.jessyan.peach.shop.R.id.goodsFilter)
        // The listener is applied at bind time only. A listener set later through
        // setFilterListener takes effect at the next bind, because setFilterListener does not
        // trigger a rebind.
        goodsFilter?.setFilterViewSelectListener(filterListener)
    }

    override fun getDefItemViewType(position: Int): Int {
        return 121
    }

    fun setFilterListener(listener: FilterView.FilterChangeListener) {
        filterListener = listener
    }

}
