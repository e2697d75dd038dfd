/*
 * Binds each VipRightsOrderBean to one row of a multitype list. onCreateViewHolder inflates the
 * row, and ViewHolder looks up its views once. onBindViewHolder then fills the image, order
 * number, time, title, price, logistics line and status label. Only two parts react to clicks. The
 * logistics text copies its value when a logistics order exists. The confirm button forwards to
 * whatever listener setListener last stored, since the field is read when the click happens rather
 * than when the row is bound.
 */
package cn.cymenia.app.navigation.mine.orders.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.CopyTextClickListener2
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.rensatix.app.toDisplayText
import cn.cymenia.domin.bean.order.VipRightsOrderBean

/**
 * VIP 会员-尊享
 */
class VipExclusiveOrderItemAdapter : ItemViewBinder<VipRightsOrderBean, VipExclusiveOrderItemAdapter.ViewHolder>() {

    /**
     * The view passed in is the clicked view, so a receiver can tell actions apart by its id.
     */
    interface OnItemActionListener {
        fun onItemAction(view: View, item: VipRightsOrderBean)
    }

    /**
     * When this is null, confirm clicks do nothing; it can be set after rows are bound.
     */
    internal var listener: OnItemActionListener? = null

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_vip_exclusive_order, parent, false))
    }

    /**
     * Every view is reassigned on each bind, including clearing text and click listeners, because
     * a recycled holder still carries the previous item's values.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: VipRightsOrderBean) {
        // Loading and failure both show the same goods placeholder, so a missing or broken image
        // URL leaves a neutral icon.
        Glide.with(holder.icon)
            .load(item.img)
            .placeholder(R.drawable.ic_goods_placeholder)
            .error(R.drawable.ic_goods_placeholder)
            .into(holder.icon)

        // The order_no_s resource is used as a format string that takes the order number's display
        // text.
        holder.orderNo.text = getStringById(R.string.order_no_s).format(item.orderNo.toString().toDisplayText())
        holder.orderTime.text = item.createTime
        holder.title.text = item.title.toString().toDisplayText()

        holder.amount.text = getStringById(R.string.order_price).format(item.price.toString().toDisplayText())

        // A null or empty logistics order clears both text and listener, so a recycled row cannot
        // keep another order's copy action.
        holder.logisticsNumber.apply {
            if (item.logisticsOrder.isNullOrEmpty()) {
                text = ""
                setOnClickListener(null)
            } else {
                // Inside let, it is the non-null logistics order; only that number is copied,
                // while the shown text also includes logisticsName.
                item.logisticsOrder?.let {
                    text = String.format(getStringById(R.string.order_logistics), item.logisticsName,
                        item.logisticsOrder)
                    setOnClickListener(CopyTextClickListener2(it))
                }
            }
        }

        // 确认收货
        holder.confirmButton.setOnClickListener { listener?.onItemAction(it, item) }

        // Status 4 is the only code that shows payLayout. Both 4 and any code outside the listed
        // set leave stateText empty.
        holder.stateText.text = ""
        // run makes payLayout the receiver, so hide() and show() act on it; e.g. status 3 hides
        // payLayout and labels the row "待发货".
        holder.payLayout.run {
            when (item.status) {
                1 -> {
                    hide()
                    holder.stateText.text = "待付款"
                }
                2 -> {
                    hide()
                    holder.stateText.text = "付款中"
                }
                3 -> {
                    hide()
                    holder.stateText.text = "待发货"
                }
                4 -> show()
                5 -> {
                    hide()
                    holder.stateText.text = "已完成"
                }
                6 -> {
                    hide()
                    holder.stateText.text = "已失效"
                }
                9 -> {
                    hide()
                    holder.stateText.text = "已过期"
                }
                else -> hide()
            }
        }
    }

    /**
     * Views are found once per holder; each id must exist in item_vip_exclusive_order, because the
     * properties are non-null.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.orderItemIcon)

        val orderNo: TextView = itemView.findViewById(R.id.orderItemNo)
        val orderTime: TextView = itemView.findViewById(R.id.orderTime)
        val title: TextView = itemView.findViewById(R.id.orderItemTitle)

        val amount: TextView = itemView.findViewById(R.id.orderItemAmount)

        /**
         * This text view doubles as the copy target for the logistics number.
         */
        val logisticsNumber: TextView = itemView.findViewById(R.id.logistical_Num)
        val payLayout: View = itemView.findViewById(R.id.orderPayLayout)
        val confirmButton: TextView = itemView.findViewById(R.id.orderConfirm)
        val stateText: TextView = itemView.findViewById(R.id.order_State)
    }
}
