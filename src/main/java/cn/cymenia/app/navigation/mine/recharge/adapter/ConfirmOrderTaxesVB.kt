/*
 * Shows the taxes amount text from a TaxesVBModel in a single TextView, passing it through
 * ViewUtils.formatText.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.TaxesVBModel
import cn.rensatix.app.ViewUtils

class ConfirmOrderTaxesVB : ItemViewBinder<TaxesVBModel, ConfirmOrderTaxesVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_confirm_order_taxes, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TaxesVBModel) {
        holder.taxesAmount.text = ViewUtils.formatText(item.taxesAmount)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val taxesAmount: TextView = itemView.findViewById(R.id.taxesAmount)
    }
}
