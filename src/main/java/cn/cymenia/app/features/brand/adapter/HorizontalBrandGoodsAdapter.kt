/*
 * Feeds a horizontal strip of goods cards, each sized to a third of the screen width after a
 * margin. Each card shows a cover image, cash-back text, a coupon amount and a two-size price. The
 * list is held by reference and replaced through setGoods, which does not notify, so the owner
 * must refresh the adapter afterwards. Taps go through a BrandGoodsClickAction built from this
 * adapter, the holder and the bound bean.
 */
package cn.cymenia.app.features.brand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BrandGoodsClickAction
import cn.rensatix.app.ChildClickListener
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.getStringById
import cn.rensatix.app.nonNullText
import cn.rensatix.app.toPixels
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.blankj.utilcode.util.SpanUtils

class HorizontalBrandGoodsAdapter : RecyclerView.Adapter<HorizontalBrandGoodsAdapter.ViewHolder>() {

    var listener: ChildClickListener? = null

    private var goods: List<GeneralGoodsBean> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_goods_brand, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView

        // The width is recomputed on every bind. For example, if the screen is 1080 px wide and
        // 24.toPixels() returns 72, the width is (1080 - 72) / 3 = 336 px; integer division drops
        // any remainder.
        itemView.layoutParams.width = (getScreenWidth() - 24.toPixels()) / 3

        //商品内容
        val good = goods[position]
        // The price below is built from two spans: the currency sign at 10 dp, and endPrice,
        // passed through nonNullText, at 18 dp. Passing true to setFontSize makes both sizes dp.
        holder.cashBack.text = good.topTkmoney
        // The same drawable serves as placeholder while loading and as the error image, so a
        // failed load still leaves a filled card.
        Glide.with(holder.coverImage).load(good.pictUrl).placeholder(R.drawable.ic_goods_placeholder)
            .error(R.drawable.ic_goods_placeholder).into(holder.coverImage)

        // 优惠券
        holder.coupon.setCouponAmount(good.couponAmount)
        // 现价
        holder.price.text = SpanUtils.with(holder.price).append(getStringById(R.string.rmb)).setFontSize(10, true)
            .append(good.endPrice.nonNullText()).setFontSize(18, true).create()

        // A fresh action per bind captures the current holder and bean, so a recycled card never
        // reports the goods it showed before.
        holder.itemView.setOnClickListener(BrandGoodsClickAction(this,holder,good))

    }

    override fun getItemCount(): Int = goods.size

    /**
     * Keeps the caller's list as given, without a copy, so later changes to that list reach the
     * adapter. Nothing is notified here.
     */
    fun setGoods(goods: List<GeneralGoodsBean>) {
        this.goods = goods
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.goodsCoverImage)

        val cashBack: TextView = itemView.findViewById(R.id.goodsCashBack)

        val price: TextView = itemView.findViewById(R.id.goodsPrice)

        val coupon: GoodsCouponView = itemView.findViewById(R.id.goodsCoupon)
    }
}
