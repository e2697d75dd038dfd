/*
 * Binds the quantity stepper row of the confirm-order list. Each bind caps the AddAndSubtractView
 * at the item's maxCount and attaches a GoodsCountChangeListener built around this binder. The
 * host supplies listener through setOnNumberChangeListener.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.GoodsCountChangeListener
import cn.rensatix.app.GoodsCountItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.app.widget.AddAndSubtractView

class ConfirmOrderGoodsCountVB : ItemViewBinder<GoodsCountItem, ConfirmOrderGoodsCountVB.ViewHolder>() {

    /**
     * Null until the host sets it.
     */
    var listener: NumberChangeListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val quantityView: AddAndSubtractView = itemView.findViewById(R.id.orderQuantity)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_confirm_order_goods_count,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsCountItem) {
        // maxCount is converted with toInt because the stepper's cap is passed as an Int.
        holder.quantityView.setMaxCount(item.maxCount.toInt())
        // Setting replaces the previous listener on each bind, so a recycled holder does not
        // keep the earlier binding's listener. The binder is passed, not the item.
        holder.quantityView.setOnNumberValueChangeListener(
            GoodsCountChangeListener(this))
    }

    fun setOnNumberChangeListener(listener: NumberChangeListener) {
        this.listener = listener
    }

    /**
     * Reports the new value as a String together with the isManual flag.
     */
    interface NumberChangeListener {
        fun onValueChanged(value: String, isManual: Boolean)
    }
}
