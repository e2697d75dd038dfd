/*
 * Shows a goods detail's title and price row in one of two layouts, chosen by priceType, which
 * setGoodsDetail takes from the bean's myType. Only after setGoodsDetail does getDataCount report
 * a row. getItemView inflates the normal or the sale layout by priceType, and
 * onBindViewHolderWithOffset picks the matching bind method from the same field. Each bind method
 * fills the cashback badge or price tag, the current and original prices, and a title led by a
 * platform tag span, then sets a long-press listener on the title.
 */
package cn.cymenia.app.features.goods.ui.detail.cps.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.rensatix.app.GoodsTitleCopyListener
import cn.rensatix.app.R
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.TitleLongClickListener
import cn.rensatix.app.dpToPx
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.nullToEmpty
import cn.rensatix.app.show
import cn.cymenia.app.widget.LeftTriangleView
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SpanUtils

class CpsTitlePriceItemAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_cps_goods_detail_title_price) {

    /**
     * Null until setGoodsDetail; both bind methods return early while it is null.
     */
    private var goodsDetail: CpsGoodsDetailBean? = null
    /**
     * 0 means the normal layout and bindNormalPrice; any other value means the sale layout and
     * bindSalePrice. Both getItemView and the bind dispatch read it, so a view is bound with the
     * method for its layout only while the value is the same at inflate and at bind.
     */
    var priceType = 0

    fun setGoodsDetail(goodsBean: CpsGoodsDetailBean){
        this.goodsDetail = goodsBean
        // A null myType falls back to 0, the normal layout.
        priceType = goodsBean.myType ?: 0
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        // At most one row: none before a detail is set, one after.
        return if (goodsDetail == null) 0 else 1
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {

        // The layoutResId argument is not used; the layout comes from priceType alone.
        val res = if(priceType == 0)R.layout.item_cps_goods_detail_title_price else R.layout.item_cps_goods_detail_title_price_sale

        // parent is force-unwrapped, so a null parent throws here.
        return LayoutInflater.from(parent!!.context).inflate(res,parent,false)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    private fun bindNormalPrice(holder: VirtualItemViewHolder){

        // Local copy of the field, so the rest of the method works on a non-null value.
        val goodsDetail = this.goodsDetail ?: return

        val title = nullToEmpty(goodsDetail.normalTitle)

        val cashBack = nullToEmpty(goodsDetail.normalTkmoney)

        val cashBackText = holder.getView<LeftTriangleView>(R.id.cpsDetailCashBack)

        // The badge shows only when both parts are non-empty: title "A" and cashback "5" give
        // "A¥5"; an empty value for either hides it.
        if(title.isNotEmpty() && cashBack.isNotEmpty()){
            cashBackText.show()
            cashBackText.contentText = title + "¥" + cashBack
        }else{
            cashBackText.hide()
        }

        // The currency symbol is drawn at size 10 and the end price at 32, in sp as the true
        // argument to SpanUtils.setFontSize selects.
        SpanUtils.with(holder.getView<TextView>(R.id.cpsDetailPrice))
                .append(getStringById(R.string.rmb))
                .setFontSize(10,true)
                .append(nullToEmpty(goodsDetail.endPrice))
                .setFontSize(32,true)
                .create()

        // setStrikethrough applies only to the segment just appended, so it is called twice to
        // strike both the symbol and the original price.
        SpanUtils.with(holder.getView<TextView>(R.id.cpsDetailPriceTb))
                .append(getStringById(R.string.rmb))
                .setStrikethrough()
                .append(nullToEmpty(goodsDetail.originPrice))
                .setStrikethrough()
                .create()

        val platform = nullToEmpty(goodsDetail.platformLable)

        // In this branch the tag span is built even when platform is empty, unlike bindSalePrice.
        val tagSpan = RoundedTagSpan(Color.parseColor("#ffdb0000"),dpToPx(3),Color.parseColor("#ffffff"),12,dpToPx(5),platform)

        val span = SpannableString(platform + nullToEmpty(goodsDetail.title))

        // The tag covers characters [0, platform.length). For example, platform "AB" and title
        // "Shoes" give "ABShoes" with the tag over indices 0 and 1. An empty platform gives a
        // zero-length span.
        span.setSpan(tagSpan,0,platform.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        holder.setText(R.id.cpsDetailTitle,span)

        // This layout uses TitleLongClickListener; the sale layout uses GoodsTitleCopyListener.
        holder.getView<TextView>(R.id.cpsDetailTitle)
                .setOnLongClickListener(TitleLongClickListener(goodsDetail))
    }

    private fun bindSalePrice(holder: VirtualItemViewHolder){

        val goodsDetail = this.goodsDetail ?: return

        // The refer label and a 2dp gap come before the price and are not struck through; only the
        // symbol and the original price are.
        SpanUtils.with(holder.getView<TextView>(R.id.cpsDetailPriceTb))
                .append(nullToEmpty(goodsDetail.referLabel))
                .appendSpace(dpToPx(2))
                .append(getStringById(R.string.rmb))
                .setStrikethrough()
                .append(nullToEmpty(goodsDetail.originPrice))
                .setStrikethrough()
                .create()

        // Same as the normal layout, except the end price is drawn at 24 instead of 32.
        SpanUtils.with(holder.getView<TextView>(R.id.cpsDetailPrice))
                .append(getStringById(R.string.rmb))
                .setFontSize(10, true)
                .append(nullToEmpty(goodsDetail.endPrice))
                .setFontSize(24, true)
                .create()

        // Only the sale layout fills a price tag view.
        holder.setText(R.id.cpsDetailPriceTag,nullToEmpty(goodsDetail.priceLabel))

        val platform = nullToEmpty(goodsDetail.platformLable)
        // With no platform label, the plain title is shown and no tag span is added.
        if(TextUtils.isEmpty(platform)){
            holder.setText(R.id.cpsDetailTitle,nullToEmpty(goodsDetail.title))
        }else{
            val tagSpan = RoundedTagSpan(Color.parseColor("#ffdb0000"),dpToPx(3),Color.parseColor("#ffffff"),12,dpToPx(5),platform)

            val s = SpannableString(platform + nullToEmpty(goodsDetail.title))
            s.setSpan(tagSpan,0,platform.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.cpsDetailTitle,s)
        }

        holder.getView<TextView>(R.id.cpsDetailTitle)
                .setOnLongClickListener(GoodsTitleCopyListener(goodsDetail))
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder, position: Int, payload: Int) {
        if(priceType == 0){
            bindNormalPrice(holder)
        }else{
            bindSalePrice(holder)
        }
    }

    /**
     * Every row of this adapter reports the fixed view type 11.
     */
    override fun getDefItemViewType(position: Int): Int {
        return 11
    }
}
