/*
 * Binds the total price row. totalPrice is converted with ViewUtils.toPriceValue, formatted by
 * PriceFormatter, and shown after the currency string as a single spanned text.
 */
package cn.cymenia.app.navigation.mine.recharge.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.GoodsPriceModel
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById
import com.blankj.utilcode.util.SpanUtils

class ConfirmOrderGoodsPriceVB : ItemViewBinder<GoodsPriceModel, ConfirmOrderGoodsPriceVB.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceView: TextView = itemView.findViewById(R.id.orderGoodsTotalPriceValue)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_confirm_order_goods_price,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsPriceModel) {
        // The conversion runs on every bind, so a recycled holder always shows the current item's
        // total.
        val priceValue = ViewUtils.toPriceValue(item.totalPrice)
        val priceFormatted = PriceFormatter.formatter.format(priceValue, 2, true)
        // SpanUtils styles the span appended last, so the currency string gets 12sp and the amount
        // 18sp, both in the same color. create() then joins them into one CharSequence.
        holder.priceView.text = SpanUtils.with(holder.priceView)
            .append(getStringById(R.string.rmb))
            .setFontSize(12, true)
            .setForegroundColor(getColorById(R.color.color_183d))
            .append(priceFormatted)
            .setFontSize(18, true)
            .setForegroundColor(getColorById(R.color.color_183d))
            .create()
    }
}
