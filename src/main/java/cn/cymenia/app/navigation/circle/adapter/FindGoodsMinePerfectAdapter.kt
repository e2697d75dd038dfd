/*
 * Binds one GeneralGoodsBean to a row inflated from item_find_goods_goods_perfect in a MultiType
 * list. It uses the same fields and show/hide rules as the goods binder, with an act text in place
 * of the share text. The holder resolves its views once when it is created, and onBindViewHolder
 * rewrites every view on each bind. Taps on the act text and on the row go to
 * FindGoodsMineClickListener instances built from this binder and the bean. The pin marker, coupon
 * and cash-back views are set visible or gone every time, so state does not carry over between
 * reused rows.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.FindGoodsMineClickListener
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getStringById
import cn.cymenia.app.navigation.circle.FindGoodMinePerfectGoodsActivity
import cn.cymenia.app.widget.GoodsCouponView
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import com.blankj.utilcode.util.SpanUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class FindGoodsMinePerfectAdapter : ItemViewBinder<GeneralGoodsBean, FindGoodsMinePerfectAdapter.ViewHolder>() {

    /**
     * Nullable listener slot; nothing inside this class invokes it.
     */
    var listener: FindGoodsMinePerfectAdapter.OnItemClickListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FindGoodsMinePerfectAdapter.ViewHolder {
        return FindGoodsMinePerfectAdapter.ViewHolder(
                inflater.inflate(
                        R.layout.item_find_goods_goods_perfect,
                        parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: FindGoodsMinePerfectAdapter.ViewHolder, item: GeneralGoodsBean) {
        // A fresh listener is created on each bind and captures the item, so a recycled row
        // reports the bean it currently shows.
        holder.actText.setOnClickListener(FindGoodsMineClickListener(this,item))

        holder.itemView.setOnClickListener(FindGoodsMineClickListener(this,item))

        holder.goodsTypeText.text = item.platformLable

        holder.goodImage.apply {
            // The placeholder and the error image are both the grey drawable, so a failed pictUrl
            // load still leaves the card filled.
            Glide.with(this)
                    .load(item.pictUrl)
                    .placeholder(R.drawable.ysf_image_placeholder_grey)
                    .error(R.drawable.ysf_image_placeholder_grey)
                    .into(this)
        }

        holder.goodTitle.text = item.goodsTitle

        // Replaces goodPrice with two spans: the rmb string and formatPrice(endPrice) at size 13,
        // then 券后 at size 10.
        SpanUtils.with(holder.goodPrice)
                .append("${getStringById(R.string.rmb)}${ViewUtils.formatPrice(item.endPrice)}")
                .setFontSize(13, true)
                .append("券后")
                .setFontSize(10, true)
                .create()


        // The pin marker shows only when stickyOnTop equals STICKY_ON_TOP; the else branch resets
        // the marker for reused holders.
        if (item.stickyOnTop == FindGoodMinePerfectGoodsActivity.STICKY_ON_TOP) {
            ViewUtils.visible(holder.raiseUpImage)
        } else {
            ViewUtils.gone(holder.raiseUpImage)
        }


        // The coupon view is hidden for a null or empty couponAmount. Otherwise it is shown with
        // that amount unchanged.
        if (item.couponAmount.isNullOrEmpty()) {
            ViewUtils.gone(holder.couponView)
        } else {
            ViewUtils.visible(holder.couponView)
            holder.couponView.setText(item.couponAmount)
        }

        // The cash-back text follows the same rule: it is hidden when topTkmoney is null or empty,
        // and shown with that text otherwise.
        if (item.topTkmoney.isNullOrEmpty()) {
            ViewUtils.gone(holder.cashBackText)
        } else {
            ViewUtils.visible(holder.cashBackText)
            holder.cashBackText.text = item.topTkmoney
        }


        // Set without any check, so each bind overwrites the recommendation text.
        holder.recommendButton.text = item.recommendation
    }


    class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * Each id must exist in the inflated layout, because these non-null properties are filled
         * by findViewById when the holder is constructed.
         */
        val raiseUpImage: ImageView = itemView.findViewById(R.id.raiseUpImg)
        val goodImage: ImageView = itemView.findViewById(R.id.goodImg)
        val goodTitle: TextView = itemView.findViewById(R.id.goodTitle)
        val goodPrice: TextView = itemView.findViewById(R.id.goodPrice)
        val couponView: GoodsCouponView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoupon)
        val recommendButton: QMUIRoundButton = itemView.findViewById(R.id.recommentText)

        val actText: TextView = itemView.findViewById(R.id.act)
        val goodsTypeText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsType)
        val cashBackText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCashBack)

    }

    interface OnItemClickListener {
        /**
         * Callback that receives the clicked bean and the tapped view.
         */
        fun onItemClick(minePerfect: GeneralGoodsBean, view: View)
    }
}
