/*
 * Shows limited-time goods as a vertical list in the home page virtual layout, one row per
 * XtLimitTimeGoods in the inherited items list, all with the same view type. Each bind reads the
 * item at the given position and fills the image, the title, a price line and a coupon widget. The
 * price line puts the currency sign at 12sp and the current price at 18sp in red. The currency
 * sign and original price follow at 10sp in grey with strikethrough.
 */
package cn.cymenia.app.features.xt.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getStringById
import cn.cymenia.app.widget.CouponLayout
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.common.XtLimitTimeGoods
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class XtHomeSpikeGoodsListAdapter : VirtualListItemAdapter<XtLimitTimeGoods, VirtualItemViewHolder>(
    R.layout.item_xt_home_spike_goods
) {

    override fun getItemViewType(position: Int): Int 
    {
       return  155
    }
    override fun onCreateLayoutHelper(): LayoutHelper {
        // LinearLayoutHelper stacks the rows one under another.
        return LinearLayoutHelper()
    }

    override fun getDataCount(): Int {
        // The row count follows items exactly. Bind reads items by position, so every change
        // to it must be followed by a notify.
        return if (items.isNullOrEmpty()) 0 else items!!.size
    }

    /**
     * position is used directly as an index into items. It stays in range only while the count
     * reported by getDataCount matches the current list.
     */
    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, count: Int) {
        val img = holder?.getView<ImageView>(R.id.spikeItemPic)
        img?.let {
            Glide.with(it)
                .load(items!![position].prodImg)
                .into(it)
        }

        val title = holder?.getView<TextView>(R.id.xtSpikeGoodsTitle)
        title?.let {
            it.text = items!![position].prodTitle
        }

        val price = holder?.getView<TextView>(R.id.xtSpikeGoodsPrice)
        price?.let {
            // Each style call applies only to the span appended just before it.
            it.text = SpanUtils.with(it)
                .append(getStringById(R.string.rmb)).setFontSize(12, true).setForegroundColor(
                    Color.parseColor("#EB2623")
                )
                .append(ViewUtils.safeString(items!![position].prodPrice)).setFontSize(18, true).setForegroundColor(
                    Color.parseColor("#EB2623")
                )
                .append(getStringById(R.string.rmb)).setFontSize(10, true).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .append(ViewUtils.safeString(items!![position].prodOriginPrice)).setFontSize(10, true).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .create()
        }

        val coupon = holder?.getView<CouponLayout>(R.id.xtSpikeGoodsCoupon)
        coupon?.let {
            // A null couponMoney is shown as 0, so the coupon widget always receives a value.
            val couponValue = items!![position].couponMoney ?: 0
            it.setCouponAmountValue(couponValue.toString())
        }

    }

}
