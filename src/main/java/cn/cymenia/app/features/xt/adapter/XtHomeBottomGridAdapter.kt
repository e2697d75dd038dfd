/*
 * Lays out goods as a two-column grid in a vlayout page, one cell per entry in items. Each cell's
 * image, title, estimated earnings, coupon amount and price line are filled from an
 * XtGoodsListBean.
 */
package cn.cymenia.app.features.xt.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.formatPrice
import cn.rensatix.app.getStringById
import cn.rensatix.app.nullToEmpty
import cn.cymenia.app.widget.CouponLayout
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualListItemAdapter
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class XtHomeBottomGridAdapter : VirtualListItemAdapter<XtGoodsListBean, VirtualItemViewHolder>(
    R.layout.item_xt_goods_grid
) {
    override fun getDefItemViewType(position: Int): Int {
        return 117
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(2).apply {
            // With auto-expand off, a lone item in the last row keeps single-column width instead
            // of stretching across both columns.
            setAutoExpand(false)
        }
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        val data = items[position]
        holder?.getView<ImageView>(
            R.id.goodsImg
        )?.let { Glide.with(it).load(data.imageUrl).placeholder(R.drawable.ic_goods_placeholder).error(R.drawable.ic_goods_placeholder).into(it) }
        holder?.apply {
            getView<TextView>(me.jessyan.peach.shop.R.id.goodsTitle)?.text = nullToEmpty(data.title)
        }
        holder?.getView<TextView>(
            R.id.earnAmount
        )?.text = "预估赚￥${nullToEmpty(data?.normalTkmoney)}"
        holder?.getView<CouponLayout>(
            R.id.couponAmount
        )?.apply {
            // A null or empty coupon is shown as "0", so the coupon view always gets a value.
            if (nullToEmpty(data?.coupon).isEmpty()) {
                setCouponAmountValue(0.toString())
            } else {
                setCouponAmountValue(nullToEmpty(data?.coupon))
            }
        }
        holder?.getView<TextView>(
            me.jessyan.peach.shop.R.id.goodsPrice
        )?.apply {
            // create() sets the text on the view passed to with(). The line is the rmb sign and
            // formatted price in red at 12sp, then the rmb sign and original price in grey at
            // 10sp, both struck through.
            SpanUtils.with(this)
                .append(getStringById(R.string.rmb)).setFontSize(
                    12,
                    true
                ).setForegroundColor(Color.parseColor("#EB2623"))
                .append(nullToEmpty(data?.price).formatPrice())
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#EB2623"))
                .append(getStringById(R.string.rmb)).setFontSize(
                    10,
                    true
                ).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .append(nullToEmpty(data?.originPrice)).setFontSize(
                    10,
                    true
                ).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .create()
        }
    }
}
