/*
 * Shows the coupon offer text for a product and makes the whole row a tap target. The bound item
 * supplies the text through getCouponeInfo. The click handler is passed in at construction, so the
 * binder itself holds no coupon logic.
 */
package cn.cymenia.app.features.goods.adapter.detail.haitao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.orEmptyText
import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean

/**
 * 领取优惠券
 */
class DetailReceiveCouponVB(val receiveCouponItemClicked: () -> Unit) : ItemViewBinder<HaitaoDetailBean, DetailReceiveCouponVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_ht_goods_detail_receive_coupon, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HaitaoDetailBean) {
        holder.getReceiveCouponText().text = item.getCouponeInfo.orEmptyText()
        // The listener is set on every bind, which replaces any earlier one on a recycled view.
        // The callback receives no item data.
        holder.itemView.setOnClickListener { receiveCouponItemClicked() }
    }

     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val receiveCouponText: TextView = itemView.findViewById(R.id.receiveCouponText)

        fun getReceiveCouponText(): TextView = receiveCouponText
    }
}
