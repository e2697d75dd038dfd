/*
 * Shows a single coupon row in a virtual layout. setCoupon stores the amount and the validity text
 * and then triggers a rebind. The row exists only while an amount is present. Binding draws the
 * amount in large type after a smaller currency symbol, both in one colour.
 */
package cn.cymenia.app.features.goods.adapter

import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class GoodsCouponAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_goods_detail_coupon) {

    /**
     * A null or empty value removes the row through getDataCount.
     */
    private var amount: String? = null

    /**
     * When bound, text of one character or less is shown as empty.
     */
    private var validityPeriod: String = ""

    fun setCoupon(amount: String?, validityPeriod: String) {
        this.amount = amount
        this.validityPeriod = validityPeriod
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDataCount(): Int {
        // For example, setCoupon(null, ...) or setCoupon("", ...) gives 0, so no row is laid out;
        // an amount of "5" gives 1.
        return if (amount.isNullOrEmpty()) 0 else 1
    }

    override fun getDefItemViewType(position: Int): Int {
        // This fixed view type differs from the 0x85, 0x86 and 0x89 used by the other virtual
        // adapters here, so their holders are told apart.
        return 0x8f
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Builds a single styled text: the symbol at 14 and the amount at 36, with the true flag
        // marking both sizes as dp.
        holder?.getView<TextView>(R.id.goodsCouponAmount)?.let { tv ->
            SpanUtils.with(tv)
                .append(getStringById(R.string.rmb))
                .setFontSize(14, true)
                .setForegroundColor(getColorById(R.color.color_183d))
                .append(amount ?: "0")
                .setFontSize(36,true)
                .setForegroundColor(getColorById(R.color.color_183d))
                .create()
        }
        // A one-character value such as "-" shows as blank; longer text is shown unchanged.
        holder?.getView<TextView>(R.id.goodsCouponValidityPeriod)?.text =
            if (validityPeriod.length <= 1 ) "" else validityPeriod
    }
}
