/*
 * Binds a coupon row in a multi-type RecyclerView list. It shows the item's text and routes row
 * clicks through CouponClickHandler, which is given this binder rather than the listener itself.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CouponClickHandler
import cn.rensatix.app.CouponItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

class ConfirmOrderCouponVB : ItemViewBinder<CouponItem, ConfirmOrderCouponVB.ViewHolder>() {

    /**
     * Set by the host, either directly or through setOnCouponClickListener, and null until then.
     */
    var listener: CouponClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val couponCountView: TextView = itemView.findViewById(R.id.orderGoodsCouponCount)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_confirm_order_goods_coupon,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CouponItem) {
        holder.couponCountView.text = item.text
        // A new handler is attached on every bind, replacing the one left on a recycled holder.
        holder.itemView.setOnClickListener(CouponClickHandler(this))
    }

    fun setOnCouponClickListener(listener: CouponClickListener) {
        this.listener = listener
    }

    interface CouponClickListener {
        fun onClick()
    }
}
