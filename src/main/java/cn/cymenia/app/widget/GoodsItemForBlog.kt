/*
 * Shows one goods entry inside a blog detail page. The constructor inflates a fixed layout and
 * adds it as this view's only child. setData then fills the cover image, a title prefixed with a
 * platform tag, a struck-through reference price, the coupon price and a price label from one
 * GeneralGoodsBean. Each step overwrites its view's content, so calling setData again rebinds the
 * view.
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

//商品信息（博客）
class GoodsItemForBlog(context: Context, attrs: AttributeSet? = null):ConstraintLayout(context, attrs) {

    init {
        // attachToRoot is false, so the inflated root keeps the layout params from its XML and is
        // attached only by the addView below; setData's findViewById calls then search that child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.goods_item_liner_for_blog_detail,this,false) as ConstraintLayout
        addView(view)
    }

    fun setData(item: GeneralGoodsBean) {

        findViewById<ImageView>(R.id.goodsCoverImage)?.let {
            Glide.with(it).load(item.pictUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder).into(it)
        }

        //添加平台标签
        val platformLable = item.platformLable ?: R.string.app_name.getStringById()
        // Example: label "AB" and title "Cup" give "ABCup", and the span covers indices 0 to 2, so
        // only "AB" is drawn as a tag.
        val rtSpan = RoundedTagSpan(text = platformLable)
        val tag = platformLable
        val title = SpannableString(tag + item.goodsTitle)
        title.setSpan(rtSpan, 0, tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        //商品标题
        findViewById<TextView>(R.id.goodsTitle)?.let {
            it.text = title
        }

        //参考价格
        findViewById<TextView>(R.id.goodsReferPrice)?.let {
            // SpanUtils applies each setter to the segment appended just before it, so only the
            // formatted origin price is struck through and the reference label stays plain;
            // create() writes the result into the TextView.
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
