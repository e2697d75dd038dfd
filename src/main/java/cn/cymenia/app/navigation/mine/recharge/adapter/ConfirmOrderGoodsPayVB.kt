/*
 * Binds the payment row of the confirm-order list. The check box is forced to checked on every
 * bind, and row clicks go to a ConfirmOrderGoodsPayClickListener built around this binder. No
 * field of the item is read.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ConfirmOrderGoodsPayClickListener
import cn.rensatix.app.GoodsPayItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R

/**
 * Being internal, payClicked can be reached from other classes in the same module.
 */
class ConfirmOrderGoodsPayVB(
    internal val payClicked: () -> Unit
) : ItemViewBinder<GoodsPayItem, ConfirmOrderGoodsPayVB.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.paymentAlipay)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_confirm_order_goods_payment,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsPayItem) {
        // This is set on every bind, so a recycled holder never keeps an unchecked state.
        holder.checkBox.isChecked = true
        holder.itemView.setOnClickListener(ConfirmOrderGoodsPayClickListener(this))
    }
}
