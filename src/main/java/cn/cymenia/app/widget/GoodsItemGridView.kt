/*
 * Grid-style goods cell: the constructor inflates a FrameLayout layout, hides its video play icon
 * and adds it as this view's only child. setData binds one GeneralGoodsBean to the cover, tagged
 * title, struck-through reference price, colored coupon price, coupon amount, cash-back button,
 * sales count, shop name and price label. Each binding looks up its view by id and is skipped when
 * the layout has no such view.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GoodsItemGridView(context: Context):FrameLayout(context) {

    init {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.item_goods_style_grid,this,false) as FrameLayout

        //初始时隐藏视频播放按钮
        StringUtils2.setGone(layout.findViewById<ImageView>(R.id.videoPlayIcon))

        addView(layout)
    }

    fun setData(item: GeneralGoodsBean) {

        //商品封面
        findViewById<ImageView>(R.id.goodsCoverImage)?.let {
            Glide.with(it).load(item.pictUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(it)
        }

        val platformLable = item.platformLable ?: R.string.app_name.getStringById()
        val rtSpan = RoundedTagSpan(text = platformLable)
        val title = SpannableString(platformLable + item.goodsTitle)
        // SPAN_INCLUSIVE_EXCLUSIVE grows the span for text inserted at its start but not at its
        // end, so the tag covers exactly the label characters and none of the title that follows.
        title.setSpan(rtSpan, 0, platformLable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //商品标题
        findViewById<TextView>(R.id.goodsTitle)?.let {
            it.text = title
        }

        //参考价格
        findViewById<TextView>(R.id.goodsReferPrice)?.let {
            SpanUtils.with(it).append(StringUtils2.toText(item.referLable))
                .append(String.format(
                    R.string.rmb_s.getStringById(),StringUtils2.toText(item.originPrice)
                )).setStrikethrough().create()
        }

        //商品领券价格
        findViewById<TextView>(R.id.goodsPrice)?.let {
            // The currency sign is drawn at 12dp and the amount at 20dp, both in the primary
            // color, because each setter styles only the segment appended just before it; create()
            // then writes the text into the TextView.
            SpanUtils.with(it)
                .append(R.string.rmb.getStringById())
                .setForegroundColor(R.color.colorPrimary.getColorById())
                .setFontSize(12,true).append(StringUtils2.toText(item.endPrice))
                .setForegroundColor(R.color.colorPrimary.getColorById())
                .setFontSize(20,true)
                .create()
        }

        findViewById<GoodsCouponView>(R.id.goodsCoupon)?.let {
            it.setCouponAmount(StringUtils2.toText(item.couponAmount))
        }

        findViewById<QMUIRoundButton>(R.id.goodsCashBack)?.let {
            it.text = StringUtils2.toText(item.topTkmoney)
        }

        //商品销量
        findViewById<TextView>(R.id.goodsSaleCount)?.let {
            it.text = String.format(R.string.sales_volume_s.getStringById()
                ,StringUtils2.toText(item.sellCount))
        }

        //商品所属店铺
        findViewById<TextView>(R.id.goodsShop)?.let {
            it.text = StringUtils2.toText(item.storeName)
        }

        findViewById<LeftTriangleRoundView>(R.id.priceTag)?.let {
            it.text = StringUtils2.toText(item.priceLabel)
        }

    }

}
