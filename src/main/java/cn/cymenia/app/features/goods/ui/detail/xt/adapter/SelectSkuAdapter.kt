/*
 * Shows the chosen specification text as a single row. The row appears only while selectedSku is
 * non-empty; assigning selectedSku refreshes the adapter, and binding copies the value into the
 * row's TextView.
 */
package cn.cymenia.app.features.goods.ui.detail.xt.adapter

import android.widget.TextView
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 选择规格
 */
class SelectSkuAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_xt_goods_detail_select_sku) {

    /**
     * An empty string means nothing is selected and hides the row. Every assignment calls
     * notifyDataSetChanged, even when the value has not changed.
     */
    var selectedSku: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getDataCount(): Int {
        // Example: "" gives 0 rows and "Red / XL" gives 1.
        return if (selectedSku.isEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDefItemViewType(position: Int): Int {
        return 20
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        val selectSkuTextView = holder?.getView<TextView>(R.id.doSelectSkuText)
        selectSkuTextView?.text = selectedSku
    }
}
