/*
 * Binds each DailyIncomes entry to a row of item_xtincome_month_detail that shows the date string
 * and the income. It is the row binder that the month detail screen registers for its list.
 */
package cn.cymenia.app.navigation.mine.incomext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.R
import com.drakeet.multitype.ItemViewBinder
import cn.cymenia.domin.bean.order.DailyIncomes

class XtIncomeMonthDetailAdapter : ItemViewBinder<DailyIncomes, XtIncomeMonthDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_xtincome_month_detail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, todayIncome: DailyIncomes) {
        holder.dateText.text = todayIncome.dateStr
        // A plus sign goes in front of the raw income text, so an income of 12.5 shows as +12.5.
        holder.incomeText.text = String.format("+${todayIncome.income}")
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText = itemView.findViewById<TextView>(R.id.date)
        val incomeText = itemView.findViewById<TextView>(R.id.benefit)
    }
}
