/*
 * Binds the goods title, sale price, struck-through market price, shipping origin and a price tag
 * into one row. setGoods stores the bean and refreshes the adapter, and the row exists only after
 * a bean has been given. Binding reads every field null-safely through toSafeString.
 */
package cn.cymenia.app.features.goods.ui.detail.xt.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import cn.rensatix.app.GradientBackground
import cn.rensatix.app.R
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.getStringById
import cn.rensatix.app.toGradientColor
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.goods.XtMallGoodsDetailBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 商品标题和价格
 */
class XtGoodsDetailTitleItemAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_xt_goods_detail_title_price) {

    private var goodsBean: XtMallGoodsDetailBean? = null

    /**
     * Takes a non-null bean, so once set the row cannot be hidden again through this method.
     */
    fun setGoods(goodsBean: XtMallGoodsDetailBean) {
        this.goodsBean = goodsBean
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        return goodsBean?.let { 1 } ?: 0
    }

    override fun getDefItemViewType(position: Int): Int {
        return 11
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Unlike the other adapters here, this one uses LinearLayoutHelper, which with at most one
        // item still lays out a single row.
        return LinearLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, offset: Int) {
        bindViews(holder)
    }


    private fun bindViews(holder: VirtualItemViewHolder) {
        val titleTextView = holder.getView<TextView>(R.id.xtGoodsDetailTitle)
        val priceTextView = holder.getView<TextView>(R.id.xtGoodsDetailPrice)
        val priceReferTextView = holder.getView<TextView>(R.id.xtGoodsDetailPriceRefer)
        val shippingLocationTextView = holder.getView<TextView>(R.id.xtGoodsDetailShippingLocation)
        val priceTag = holder.getView<QMUIRoundButton>(R.id.xtGoodsDetailPriceTag)

        val platformLabel = StringUtils2.toSafeString(goodsBean?.platformLabel)
        val tagSpan = RoundedTagSpan(
            Color.parseColor("#ffdb0000"),
            StringUtils2.dpToPx(3),
            Color.parseColor("#ffffff"),
            12,
            StringUtils2.dpToPx(5),
            platformLabel
        )

        // The platform label is placed before the title in one string, so the tag span can cover
        // exactly the label's characters.
        val spannableString = SpannableString("$platformLabel${StringUtils2.toSafeString(goodsBean?.title)}")
        // Example: a 2-character label followed by the title "Shoes" puts the span on characters 0
        // to 1, and the title starts at index 2.
        spannableString.setSpan(tagSpan, 0, platformLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        titleTextView.text = spannableString

        // The currency symbol is 16 and the amount is 28; the true flag makes SpanUtils read these
        // sizes as sp.
        SpanUtils.with(priceTextView)
            .append(getStringById(R.string.rmb))
            .setFontSize(16, true)
            .append(StringUtils2.toSafeString(goodsBean?.price))
            .setFontSize(28, true)
            .create()

        // SpanUtils styles only the most recent append, so the market-price label stays plain
        // while the symbol and the original price each get their own strikethrough.
        SpanUtils.with(priceReferTextView)
            .append(getStringById(R.string.goods_market_price))
            .append(getStringById(R.string.rmb))
            .setStrikethrough()
            .append(StringUtils2.toSafeString(goodsBean?.originPrice))
            .setStrikethrough()
            .create()

        shippingLocationTextView.text = StringUtils2.toSafeString(goodsBean?.deliveryAddress)

        priceTag?.let { tag ->
            // a background of any other type is cleared
            val drawable = tag.background as? GradientBackground
            if (drawable != null) {
                // The gradient colours are applied only when the background is a
                // GradientBackground.
                drawable.toGradientColor(
                    intArrayOf(
                        Color.parseColor("#F4AAB1"),
                        Color.parseColor("#964E54")
                    )
                )
            }
            tag.background = drawable
            // The tag text is a fixed string and does not come from goodsBean.
            tag.text = "钻卡价:\uffe5899.9"
        }


    }
}
