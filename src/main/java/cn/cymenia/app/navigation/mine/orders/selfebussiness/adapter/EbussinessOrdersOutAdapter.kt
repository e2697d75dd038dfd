/*
 * Binds one order card in a MultiType list from a SelfEbussinessOrderListBean: store name, status,
 * item count, paid amount, two action buttons and a nested list of products. The order's status
 * code decides each button's text and look, and whether the second button appears. Each bind
 * builds a fresh EbussinessOrdersInAdapter for the nested RecyclerView and gives it the order id
 * and the product list. Clicks on the buttons, the store name and the whole card all go to one
 * OnOrderActionListener, which tells them apart by the clicked view.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.getStringById
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.domin.bean.order.SelfEbussinessOrderItemBean
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

class EbussinessOrdersOutAdapter
    :ItemViewBinder<SelfEbussinessOrderListBean, EbussinessOrdersOutAdapter.ViewHolder>() {
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: SelfEbussinessOrderListBean
    ) {
        holder.getShopName().apply {
            text = item.storeName
        }
        holder.getOrderState()
            .apply {
                text = item.orderStatusName

            }
        holder.getTotalCount().apply {
            // A total of 3 gives 共3件; the amount below is appended to 合计: unchanged.
            text = String.format("共${item.total}件")
        }
        holder.getTotalMoney().apply {
            text = String.format("合计:" + item.actuallyAmount)
        }
        val firstButton = holder.getFirstButton()
        val secondButton = holder.getSecondButton()

        // Every branch sets the status colour and the first button, and either shows or hides the
        // second button. Holders are reused, so a branch that skipped one of these would keep the
        // previous order's look. Codes 3 and 4 grey out the status text. Codes 1, 3, 4 and 5 hide
        // the second button.
        when (item.orderStatusCode) {
            0 -> {
                holder.getOrderState().setTextColor(getColorById(R.color.colorPrimary))
                firstButton.apply {
                    setBackground(getDrawableById(R.drawable.border_white_50dp))
                    text = getStringById(R.string.cancel_order)

                }
                secondButton.apply {
                    show()
                    setBackground(getDrawableById(R.drawable.border_primary_white_50dp))
                    text = getStringById(R.string.pay_rightnow)
                    setTextColor(getColorById(R.color.colorPrimary))
                }
            }
            1 -> {
                holder.getOrderState().setTextColor(getColorById(R.color.colorPrimary))
                firstButton.apply {
                    setBackground(getDrawableById(R.drawable.border_white_50dp))
                    text = getStringById(R.string.view_order)

                }
                secondButton.hide()
            }
            2 -> {
                holder.getOrderState().setTextColor(getColorById(R.color.colorPrimary))
                firstButton.apply {
                    setBackground(getDrawableById(R.drawable.border_white_50dp))
                    text = getStringById(R.string.view_logistical)

                }
                secondButton.apply {
                    show()
                    setBackground(getDrawableById(R.drawable.border_primary_white_50dp))
                    text = getStringById(R.string.confirm_receipt)
                    setTextColor(getColorById(R.color.colorPrimary))
                }
            }
            3,4 -> {
                holder.getOrderState().setTextColor(getColorById(R.color.color_989898))
                firstButton.apply {
                    setBackground(getDrawableById(R.drawable.border_white_50dp))
                    text = getStringById(R.string.delete_order)

                }
                secondButton.hide()
            }
            5 -> {
                holder.getOrderState().setTextColor(getColorById(R.color.colorPrimary))
                firstButton.apply {
                    setBackground(getDrawableById(R.drawable.border_white_50dp))
                    text = getStringById(R.string.delete_order)
                }
                secondButton.hide()
            }
            else -> {
                holder.getOrderState().setTextColor(getColorById(R.color.colorPrimary))
                firstButton.apply {
                setBackground(getDrawableById(R.drawable.border_white_50dp))
                text = getStringById(R.string.cancel_order)
            }
                secondButton.apply {
                    show()
                    setBackground(getDrawableById(R.drawable.border_primary_white_50dp))
                    text = getStringById(R.string.pay_rightnow)
                    setTextColor(getColorById(R.color.colorPrimary))
                }
            }
        }

        // A new inner adapter and layout manager are created on every bind, so product rows never
        // carry over from the order a recycled card showed before.
        holder.getInnerRecyclerView().apply {
            val innerAdapter = EbussinessOrdersInAdapter()
            val layoutManager = LinearLayoutManager(holder.itemView.context)
            // When orderId is null, the inner adapter keeps its default id of 0.
            item.orderId?.let { innerAdapter.setOrderId2(it) }
            adapter = innerAdapter
            setLayoutManager(layoutManager)
            // setItems takes an ArrayList, so productList is cast to one; a list of another
            // runtime type makes the cast throw.
            innerAdapter.setItems(item
                .productList as ArrayList<SelfEbussinessOrderItemBean>
            )
        }
        // All four handlers pass the same item. adapterPosition is read at click time, so it gives
        // the card's current place in the adapter, or RecyclerView.NO_POSITION when the card has
        // none.
        holder.getFirstButton().setOnClickListener {
            listener?.onAction(item, holder.adapterPosition, it)
        }
        holder.getSecondButton().setOnClickListener {
            listener?.onAction(item, holder.adapterPosition, it)
        }
        holder.getShopName().setOnClickListener {
            listener?.onAction(item, holder.adapterPosition, it)
        }
        // The whole card is also a click target, and the listener receives itemView as the view.
        holder.itemView.setOnClickListener {
            listener?.onAction(item, holder.adapterPosition, it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =
            inflater.inflate(R.layout.item_fragment_self_ebusiness_order_out, parent, false)
        return ViewHolder(view)
    }

    // Looks up each child view once per holder, so each bind reuses the same references.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val shopName: TextView = itemView.findViewById(R.id.self_ebusiness_shop_name)
        private val orderState: TextView = itemView.findViewById(R.id.self_ebussiness_orders_state)
        private val totalCount: TextView = itemView.findViewById(R.id.self_ebusiness_total_count)
        private val totalMoney: TextView = itemView.findViewById(R.id.self_ebusiness_total_money)
        private val firstButton: TextView = itemView.findViewById(R.id.self_ebusiness_orders_first_button)
        private val secondButton: TextView = itemView.findViewById(R.id.self_ebusiness_orders_second_button)
        private val innerRecyclerView: RecyclerView = itemView.findViewById(R.id.self_ebussiness_orders_in_RecycleView)

        fun getFirstButton(): TextView =firstButton

        fun getSecondButton(): TextView =secondButton

        fun getShopName(): TextView =shopName

        fun getTotalCount(): TextView =totalCount

        fun getTotalMoney(): TextView =totalMoney

        fun getInnerRecyclerView(): RecyclerView =innerRecyclerView

        fun getOrderState(): TextView =orderState


    }

    // Receives clicks on an order row; the view tells which part was clicked.
    interface OnOrderActionListener {
        fun onAction(item: SelfEbussinessOrderListBean, position: Int, view: View)
    }

    // While this is null, every click handler does nothing.
    internal var listener: OnOrderActionListener? = null

    // The handlers read listener when a click happens, so cards that are already bound use
    // whatever listener was set last.
    fun setListener(listener: OnOrderActionListener?) {
        this.listener = listener
    }
}
