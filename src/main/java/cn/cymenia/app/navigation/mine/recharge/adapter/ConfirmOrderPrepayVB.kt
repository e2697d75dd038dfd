/*
 * Shows deposit, balance and balance-due-time rows for a presale order, or hides all three at
 * once. The three views always switch together, so either all of them show or none do.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.GoodsPrepayModel
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils

class ConfirmOrderPrepayVB : ItemViewBinder<GoodsPrepayModel, ConfirmOrderPrepayVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_confirm_order_prepay, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsPrepayModel) {
        // Prepay rows are hidden when the pay time is "1970" or empty
        if ("1970" == item.payTime || "" == item.payTime) {
            // In this branch none of the three TextViews is given new text; hidden views keep
            // whatever an earlier bind wrote.
            ViewUtils.hide(holder.prepayAmount)
            ViewUtils.hide(holder.tailPayAmount)
            ViewUtils.hide(holder.prepayTime)
        } else {
            ViewUtils.show(holder.prepayAmount)
            ViewUtils.show(holder.tailPayAmount)
            ViewUtils.show(holder.prepayTime)

            // Null amounts are turned into "" so that formatAmount formats them as zero rather
            // than failing on null.
            holder.prepayAmount.text = "定金:￥${formatAmount(item.prepayAmount ?: "")}"
            holder.tailPayAmount.text = "尾款:￥${formatAmount(item.tailPayAmount ?: "")}"
            holder.prepayTime.text = "尾款支付时间:${ViewUtils.formatText(item.payTime)}"
        }

    }

    private fun formatAmount(amount: String): String {
        return if ("" == amount) {
            PriceFormatter.formatPrice(0.00, 2, false)
        } else
            PriceFormatter.formatPrice(amount.toDouble(), 2, false)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val prepayAmount: TextView = itemView.findViewById(R.id.prepayAmount)
        val tailPayAmount: TextView = itemView.findViewById(R.id.tailPayAmount)
        val prepayTime: TextView = itemView.findViewById(R.id.prepayTime)
    }
}
