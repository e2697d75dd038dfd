/*
 * Binds goods entries into pickable rows, filling one inflated layout per GeneralGoodsBean.
 * onBindViewHolder hands all view filling to ViewHolder.bind. It then puts a throttled click on
 * the whole row that passes the bound item to chooseListener. bind looks up each child by id on
 * every call and overwrites the cover, tagged title, styled price, cash-back, coupon,
 * recommendation and selected marker, so a recycled row keeps nothing from its previous item.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.RoundedTagSpan
import cn.rensatix.app.ViewUtils
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.getStringById
import cn.rensatix.app.throttleClick
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ChooseGoodsAdapter(val chooseListener: (GeneralGoodsBean) -> Unit) :
    ItemViewBinder<GeneralGoodsBean, ChooseGoodsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_choose_goods_for_blog, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GeneralGoodsBean) {
        holder.bind(item)
        // The listener is set again on each bind so the lambda captures the item now shown;
        // otherwise a recycled row would report its old item.
        holder.itemView.throttleClick(action = { chooseListener(item) })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(item: GeneralGoodsBean) {
            itemView.findViewById<ImageView?>(R.id.goodsCoverImage)?.let {
                Glide.with(it).load(item.pictUrl).into(it)
            }
            // 设置商品标题
            val start = (item.platformLable ?: getStringById(R.string.app_name))
            val title = SpannableString(start + ViewUtils.textOrEmpty(item.goodsTitle))
            val end = start.length
            val span = RoundedTagSpan(text = ViewUtils.textOrEmpty(item.platformLable))
            // The tag span covers only the prefix: label "TM" and title "Shoes" give "TMShoes"
            // with the span over indices 0 to 2. When the label is null, the app name fills the
            // prefix.
            title.setSpan(span, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            itemView.findViewById<TextView>(R.id.goodsTitle).setText(title)
            //设置商品价格
            SpanUtils.with(itemView.findViewById<TextView>(R.id.goodsPrice)).apply {
                // Each setFontSize styles the segment appended just before it, in sp, so the
                // currency sign and trailing text are 12 and the price 16; create() writes the
                // result into the price view.
                append(getStringById(R.string.rmb))
                setFontSize(12, true)
                append(ViewUtils.textOrEmpty(item.endPrice))
                setFontSize(16, true)
                append("券后")
                setFontSize(12, true)
            }.create()
            // 设置商品返现金额
            itemView.findViewById<TextView>(me.jessyan.peach.shop.R.id.goodsCashBack)
                .setText(ViewUtils.textOrEmpty(item.topTkmoney))
            // 设置商品优惠卷面额
            itemView.findViewById<GoodsCouponView>(me.jessyan.peach.shop.R.id.goodsCoupon)
                .setCouponAmount(item.couponAmount)
            // 设置商品优惠摘要
            itemView.findViewById<QMUIRoundButton>(R.id.recommendedText).text =
                "  " + ViewUtils.textOrEmpty(item.recommendation)
            // 设置该商品是否被选中
            if (item.isGoodsSelected) {
                // Both branches are needed because holders are reused; showing without ever hiding
                // would leave the marker on unselected rows.
                ViewUtils.show(itemView.findViewById<ImageView>(R.id.chooseGoodsTagIcon))
            } else {
                ViewUtils.hide(itemView.findViewById<ImageView>(R.id.chooseGoodsTagIcon))
            }
        }

    }
}
