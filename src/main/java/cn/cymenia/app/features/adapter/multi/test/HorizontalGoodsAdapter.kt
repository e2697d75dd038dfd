/*
 * A plain RecyclerView adapter for a horizontal strip of goods cards. Each card is sized to a
 * third of the screen width less a margin and shows cash-back text, a cover image, a coupon amount
 * and a price in two font sizes. Whoever replaces goods must call a notify method, because the
 * property setter does not.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.ArrayUtils
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.getStringById
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.blankj.utilcode.util.SpanUtils

class HorizontalGoodsAdapter : RecyclerView.Adapter<HorizontalGoodsAdapter.ViewHolder>() {

    /**
     * Starts as an empty list, so no cards appear until goods is assigned.
     */
    var goods: List<GeneralGoodsBean> = ArrayUtils.emptyList()

    override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
    ) {

        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        // Example: if getScreenWidth() returns 1080 and dp2px(24) returns 72, each card is (1080 -
        // 72) / 3 = 336 px wide; integer division drops any remainder.
        val screenWidth = getScreenWidth() - ViewUtils.dp2px(24)

        layoutParams.width = screenWidth / 3

        // position comes from RecyclerView within getItemCount, which returns goods.size.
        val bean: GeneralGoodsBean = goods[position]

        holder.cashBackView.text = bean.topTkmoney


        // error() reuses the placeholder, so a failed load shows the same image as the loading
        // state.
        Glide.with(holder.coverImage)
                .load(bean.pictUrl)
                .placeholder(R.drawable.ic_goods_placeholder)
                .error(R.drawable.ic_goods_placeholder)
                .into(holder.coverImage)


        holder.couponView.setCouponAmount(bean.couponAmount)

        // The currency sign from R.string.rmb is drawn at 10sp and the end price at 18sp; the
        // second argument to SpanUtils' setFontSize marks each size as sp.
        holder.priceView.text = SpanUtils.with(holder.priceView)
                .append(getStringById(R.string.rmb))
                .setFontSize(10, true)
                .append(ViewUtils.nullToEmpty(bean.endPrice))
                .setFontSize(18, true)
                .create()


    }

    override fun getItemCount(): Int {
        return goods.size
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_goods_brand, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cashBackView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCashBack)

        val coverImage: ImageView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoverImage)

        val couponView: GoodsCouponView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoupon)
        val priceView: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsPrice)

    }
}
