/*
 * Binds balance record beans to list rows for the multi-type adapter. onCreateViewHolder inflates
 * the row layout, and its ViewHolder looks up the four text views once. onBindViewHolder fills
 * them, passing the mobile, platform and date through safeText. It builds the money text with
 * SpanUtils as the currency string resource followed by the amount's toString.
 */
package cn.cymenia.app.navigation.mine.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.rensatix.app.safeText
import cn.cymenia.domin.bean.order.BanlanceInfoBean
import com.blankj.utilcode.util.SpanUtils

class BalanceRecordAdapter : ItemViewBinder<BanlanceInfoBean, BalanceRecordAdapter.ViewHolder>() {

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mobileView: TextView = itemView.findViewById(R.id.balanceMobile)
        val dateView: TextView = itemView.findViewById(R.id.balanceDate)
        val moneyView: TextView = itemView.findViewById(R.id.balanceMoney)
        val platformView: TextView = itemView.findViewById(R.id.balancePlatform)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BanlanceInfoBean) {
        holder.mobileView.text = safeText(item.mobile)
        holder.platformView.text = safeText(item.orderSource)
        holder.dateView.text = safeText(item.createTime)
        // create() writes the built text into moneyView, replacing whatever a recycled row showed
        // before.
        SpanUtils.with(holder.moneyView)
            .append(getStringById(R.string.rmb))
            .append(item.amount.toString())
            .create()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds each row to the parent itself.
        return ViewHolder(inflater.inflate(R.layout.item_balance_record, parent, false))
    }
}
