/*
 * Linear goods cell that takes XML attributes. It inflates its layout once as its single child.
 * setData binds the cover, tag-prefixed title, reference price, coupon price and price label from
 * a GeneralGoodsBean, skipping any view id the layout lacks.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.blankj.utilcode.util.SpanUtils

//商品信息（布局2）
class GoodsItemLinear2(context: Context,attrs: AttributeSet?)
    :ConstraintLayout(context,attrs) {

    init {

        // The layout is inflated without being attached, so the XML root keeps its own layout
        // params; addView attaches it right after.
        val view = LayoutInflater.from(context).inflate(R.layout.goods_item_liner_2
            ,this,false) as ConstraintLayout

        addView(view)
    }

    fun setData(item: GeneralGoodsBean) {

        // Glide ties the load to the ImageView and shows the placeholder while loading; it shows
        // the same drawable if the load fails.
        findViewById<ImageView>(R.id.goodsCoverImage)?.let {
            Glide.with(it).load(item.pictUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(it)
        }

        //添加平台标签
        val platformLable = item.platformLable ?: R.string.app_name.getStringById()
        val rtSpan = RoundedTagSpan(text = platformLable)
        val tag = platformLable
        // The goods title passes through StringUtils2.toText before joining the label. The tag
        // span still covers only the label length, so a 2-character label spans indices 0 to 2.
        val title = SpannableString(tag + StringUtils2.toText(item.goodsTitle))
        title.setSpan(rtSpan, 0, tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //商品标题
        findViewById<TextView>(R.id.goodsTitle)?.let {
            it.text = title
        }

        //参考价格
        findViewById<TextView>(R.id.goodsReferPrice)?.let {
            // Only the formatted origin price is struck through; the reference label appended
            // first stays plain, because setStrikethrough styles only the last appended segment.
            SpanUtils.with(it)
                .append(StringUtils2.toText(item.referLable))
                .append(String.format(
                    R.string.rmb_s.getStringById(),StringUtils2.toText(item.originPrice)
                )).setStrikethrough()
                .create()
        }

        //商品领券价格
        findViewById<TextView>(R.id.goodsPrice)?.let {
            SpanUtils.with(it)
                .append(R.string.rmb.getStringById())
                .setForegroundColor(R.color.colorPrimary.getColorById())
                .setFontSize(12,true)
                .append(StringUtils2.toText(item.endPrice))
                .setForegroundColor(R.color.colorPrimary.getColorById())
                .setFontSize(20,true)
                .create()
        }

        findViewById<LeftTriangleRoundView>(R.id.priceTag)?.let {
            it.text = StringUtils2.toText(item.priceLabel)
        }

    }

}
