/*
 * Adds one fixed service row to a vlayout list, present only while `type` equals 1. The row's
 * layout needs no data binding.
 */
package cn.cymenia.app.features.goods.adapter

import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class VipGoodsServiceAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_vip_service) {
    var type: Int = -1
        set(value) {
            field = value
            // Assigning `type` refreshes the adapter, so switching into or out of 1 adds or
            // removes the row.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int =
        if (type != 1) 0 else 1

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * Left empty: the inflated layout is shown as is.
     */
    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
    }

    override fun getDefItemViewType(position: Int): Int {
        return 142
    }
}
