/*
 * Shows a shipping-cost text as a single row that appears only while shippingCost is non-empty.
 * Setting the property refreshes the adapter.
 */
package cn.cymenia.app.features.goods.ui.detail.xt.adapter

import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 物流
 */
class ShippingAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_xt_goods_detail_shipping_cost) {

    /**
     * Both null and "" hide the row, and each assignment triggers a refresh.
     */
    var shippingCost: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 18
    }

    override fun getDataCount(): Int {
        return if (shippingCost.isNullOrEmpty()) 0 else 1
    }

    /**
     * Unlike the nullable holders in the other adapters, this holder parameter is non-null, so
     * getView is called on it directly.
     */
    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, offset: Int) {
        val shippingCostTextView = holder.getView<TextView>(R.id.xtGoodsDetailShippingCost)
        // The property is nullable, so it is passed through toSafeString before being shown.
        shippingCostTextView?.text = StringUtils2.toSafeString(shippingCost)
    }

}
