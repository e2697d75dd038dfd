/*
 * Goods cell with only a Context constructor, so it is created in code rather than inflated from
 * XML. The constructor inflates the layout, attaches it and reapplies its constraints through a
 * ConstraintSet. setData then binds a GeneralGoodsBean to the cover, tagged title, coupon price,
 * reference price, coupon amount, cash-back button, sales count, shop name and price label. Each
 * field is found by id on the attached layout and skipped when the id is absent, so data shows
 * only for views the layout contains.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

//商品信息
class GoodsItemLinearVertical(context: Context):ConstraintLayout(context) {

    init {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.goods_item_h_style_goods,this,false) as ConstraintLayout

        addView(layout)

        // The ConstraintSet copies the inflated layout's constraints and applies them back to that
        // same layout after it has been added to this view.
        val set = ConstraintSet()
        set.clone(layout)
        set.applyTo(layout)
    }

    fun setData(item: GeneralGoodsBean) {

        //商品封面
        findViewById<ImageView>(R.id.goodsCoverImage)?.let {
            Glide.with(it).load(item.pictUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(it)
        }

        //添加平台标签
        val platformLable = item.platformLable ?: R.string.app_name.getStringById()
        val rtSpan = RoundedTagSpan(text = platformLable)
        val title = SpannableString(platformLable + item.goodsTitle)
        // Example: label "AB" and title "Cup" yield "ABCup". The tag span covers indices 0 to 2,
        // so the title text starts unstyled at index 2.
        title.setSpan(rtSpan, 0, platformLable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //商品标题
        findViewById<TextView>(R.id.goodsTitle)?.let {
            it.text = title
        }

        //商品领券价格
        findViewById<TextView>(R.id.goodsPrice)?.let {
            // Two segments: the currency sign at 12dp and the end price at 20dp, both in the
            // primary color; create() writes them into the TextView.
            SpanUtils.with(it)
                .append(R.string.rmb.getStringById())
                .setForegroundColor(R.color.colorPrimary.getColorById())
                .setFontSize(12,true).append(StringUtils2.toText(item.endPrice))
                .setForegroundColor(R.color.colorPrimary.getColorById())
                .setFontSize(20,true)
                .create()
        }

        findViewById<TextView>(R.id.goodsReferPrice)?.let {
            //参考价格
            SpanUtils.with(it).append(StringUtils2.toText(item.referLable))
                .append(String.format(
                    R.string.rmb_s.getStringById(),StringUtils2.toText(item.originPrice)
                )).setStrikethrough().create()
        }

        findViewById<GoodsCouponView>(R.id.goodsCoupon)?.let {
            it.setCouponAmount(StringUtils2.toText(item.couponAmount))
        }

        findViewById<QMUIRoundButton>(R.id.goodsCashBack)?.let {
            it.text = StringUtils2.toText(item.topTkmoney)
        }

        //销量
        findViewById<TextView>(R.id.goodsSaleCount)?.let {
            // The sales count fills the format placeholder of sales_volume_s.
            it.text = String.format(R.string.sales_volume_s.getStringById(),
                StringUtils2.toText(item.sellCount))
        }

        findViewById<TextView>(R.id.goodsShop)?.let {
            it.text = StringUtils2.toText(item.storeName)
        }

        findViewById<LeftTriangleRoundView>(R.id.priceTag)?.let {
            it.text = StringUtils2.toText(item.priceLabel)
        }

    }

}
