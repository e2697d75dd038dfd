/*
 * Binds one GeneralGoodsBean to a goods card row in a MultiType list, filling the image, title,
 * price, platform label, coupon, cash-back, pin marker and recommendation text. onCreateViewHolder
 * inflates item_find_goods_goods, and ViewHolder looks up each child view once. onBindViewHolder
 * then runs every time that holder is reused for another bean. Taps on the share text and on the
 * whole row go to FindGoodsItemClickListener objects built from this binder and the bound item.
 * Each optional view is set visible or gone on every bind, so a recycled holder never keeps the
 * previous bean's state.
 */
package cn.cymenia.app.navigation.circle.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.FindGoodsItemClickListener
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

class FindGoodsGoodAdapter : ItemViewBinder<GeneralGoodsBean, FindGoodsGoodAdapter.ViewHolder>() {
    /**
     * Nullable callback slot for row clicks; it stays null until a caller assigns it, and nothing
     * in this class reads it.
     */
    var listener: OnItemClickListener? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
                inflater.inflate(
                        R.layout.item_find_goods_goods,
                        parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GeneralGoodsBean) {
        // A new listener is built on each bind so that it holds the current item rather than the
        // bean this recycled holder showed earlier.
        holder.shareText.setOnClickListener(FindGoodsItemClickListener(this,item))

        holder.itemView.setOnClickListener(FindGoodsItemClickListener(this,item))

        holder.goodsTypeText.text = item.platformLable

        holder.goodImage.apply {
            // Glide is scoped to the image view itself; the same grey drawable shows while loading
            // and stays if the load fails.
            Glide.with(this)
                    .load(item.pictUrl)
                    .placeholder(R.drawable.ysf_image_placeholder_grey)
                    .error(R.drawable.ysf_image_placeholder_grey)
                    .into(this)
        }

        holder.goodTitle.text = item.goodsTitle

        // Writes one styled string into goodPrice: the rmb string plus formatPrice(endPrice) at
        // size 13, followed by the 券后 suffix at size 10.
        SpanUtils.with(holder.goodPrice)
                .append("${getStringById(R.string.rmb)}${ViewUtils.formatPrice(item.endPrice)}")
                .setFontSize(13, true)
                .append("券后")
                .setFontSize(10, true)
                .create()


        // Both branches set visibility because holders are reused; only a bean whose stickyOnTop
        // equals the activity's STICKY_ON_TOP shows the marker.
        if (item.stickyOnTop == FindGoodMinePerfectGoodsActivity.STICKY_ON_TOP) {
            ViewUtils.visible(holder.raiseUpImage)
        } else {
            ViewUtils.gone(holder.raiseUpImage)
        }


        // A null or empty couponAmount hides the coupon view; otherwise the amount is shown
        // exactly as given. topTkmoney below follows the same rule for cashBackText.
        if (item.couponAmount.isNullOrEmpty()) {
            ViewUtils.gone(holder.couponView)
        } else {
            ViewUtils.visible(holder.couponView)
            holder.couponView.setText(item.couponAmount)
        }

        if (item.topTkmoney.isNullOrEmpty()) {
            ViewUtils.gone(holder.cashBackText)
        } else {
            ViewUtils.visible(holder.cashBackText)
            holder.cashBackText.text = item.topTkmoney
        }


        // Assigned on every bind with no check, so each bind overwrites the previous text.
        holder.recommendButton.text = item.recommendation
    }


    class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val raiseUpImage: ImageView = itemView.findViewById(R.id.raiseUpImg)
        val goodImage: ImageView = itemView.findViewById(R.id.goodImg)
        val goodTitle: TextView = itemView.findViewById(R.id.goodTitle)
        val goodPrice: TextView = itemView.findViewById(R.id.goodPrice)
        val couponView: GoodsCouponView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCoupon)
        val recommendButton: QMUIRoundButton = itemView.findViewById(R.id.recommentText)

        val shareText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.share)
        val goodsTypeText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsType)
        val cashBackText: TextView = itemView.findViewById(me.jessyan.peach.shop.R.id.goodsCashBack)


    }

    /**
     * Callback shape that receives the clicked bean and the view that was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(goods: GeneralGoodsBean, view: View)
    }
}
