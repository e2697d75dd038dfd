/*
 * Binds a grid card for an XtGoodsListBean: the image, the title, an estimated-earning text, a
 * coupon widget and a price line. Glide shows a placeholder both while the image loads and when
 * the load fails. Bean fields go through ViewUtils.safeString before display, and an empty coupon
 * string is passed to the widget as 0. The price line is built with SpanUtils on the price view.
 * It holds the currency sign and formatted price at 14sp in red, then the currency sign and
 * original price at 12sp in grey with strikethrough.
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
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class XtShopAdapter:BaseQuickAdapter<XtGoodsListBean,BaseViewHolder>(R.layout.item_xt_goods_grid) {
    override fun convert(holder: BaseViewHolder?, bean: XtGoodsListBean?) {

        val img = holder?.getView<ImageView>(R.id.goodsImg)
        img?.let {
            Glide.with(it)
                .load(ViewUtils.safeString(bean?.imageUrl))
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(it)
        }

        holder?.let {
            val title = it.getView<TextView>(me.jessyan.peach.shop.R.id.goodsTitle)
            title?.let {
                it.text = bean?.title
            }
        }

        //收益
        val earnAmount = holder?.getView<TextView>(R.id.earnAmount)
        // normalTkmoney is appended after a fixed prefix that labels it as the estimated earning,
        // in yuan.
        earnAmount?.text = "预估赚￥${ViewUtils.safeString(bean?.normalTkmoney)}"

        //价格
        val price = holder?.getView<TextView>(me.jessyan.peach.shop.R.id.goodsPrice)
        //优惠券
        val couponView = holder?.getView<CouponLayout>(R.id.couponAmount)

        // 优惠券
        val coupon = ViewUtils.safeString(bean?.coupon)
        // An empty coupon string becomes "0", so the widget always gets a value; any other value
        // is passed through safeString again.
        if(coupon.length==0){
            couponView?.setCouponAmountValue(0.toString())
        }else
        couponView?.setCouponAmountValue(ViewUtils.safeString(bean?.coupon))
        // Each style call applies only to the span appended just before it. The current price
        // passes through ViewUtils.formatPrice, and the original price does not.
        price?.let {
            SpanUtils.with(it)
                .append(getStringById(R.string.rmb)).setFontSize(14, true).setForegroundColor(
                    Color.parseColor("#EB2623")
                )
                .append(ViewUtils.formatPrice(price = ViewUtils.safeString(bean?.price))).setFontSize(14, true).setForegroundColor(
                    Color.parseColor("#EB2623")
                )
                .append(getStringById(R.string.rmb)).setFontSize(12, true).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .append(ViewUtils.safeString(bean?.originPrice)).setFontSize(12, true).setForegroundColor(
                    Color.parseColor("#B4B4B4")
                ).setStrikethrough()
                .create()
        }
    }

}
