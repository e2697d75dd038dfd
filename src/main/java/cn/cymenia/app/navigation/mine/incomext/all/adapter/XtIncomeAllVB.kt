/*
 * Renders one CategoryItem as a titled card holding a nested two-column grid of ten income
 * figures. onBindViewHolder flattens item.income into EventMessage rows and pairs each value with
 * the label at the same index of labels. It then hands the list to the holder's own
 * XtIncomeAllAdapter. Counts are shown with toString and amounts go through
 * ViewUtils.formatAmount. The click callback given to this binder reaches every nested adapter
 * through the inner ViewHolder.
 */
package cn.cymenia.app.navigation.mine.incomext.all.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.EventMessage
import cn.rensatix.app.NoopClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import com.drakeet.multitype.ItemViewBinder

/**
 * 全部收入
 */
class XtIncomeAllVB(val itemClick: (EventMessage) -> Unit) : ItemViewBinder<CategoryItem, XtIncomeAllVB.ViewHolder>() {

    /**
     * The order is fixed, and the hard-coded indices below must match it. In a two-column grid
     * each count lands beside its income: labels[0] and labels[1] share the first line, giving
     * five lines for ten entries.
     */
    private val labels = arrayOf("有效订单数量", "预估订单收益", "有效优选订单数量", "预估优选订单收益", "有效海淘订单数量", "预估海淘订单收益", "有效拉新人数", "预估活动收益", "专属收益", "其他活动收益")

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_xt_income_detail_all, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CategoryItem) {
        holder.titleView.text = item.title
        holder.moreView.setOnClickListener(NoopClickListener.INSTANCE)

        // A new list is built on each bind, so cards never share row objects.
        val data = arrayListOf<EventMessage>()
        var eventMessage = EventMessage(name = labels[0], value = item.income.orderCount.toString())
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[1], value = ViewUtils.formatAmount(item.income.orderIncome))
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[2], value = item.income.selfOrderCount.toString())
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[3], value = ViewUtils.formatAmount(item.income.selfOrderIncome))
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[4], value = item.income.jtOrderCount.toString())
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[5], value = ViewUtils.formatAmount(item.income.jtOrderIncome))
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[6], value = item.income.inviteCount.toString())
        data.add(eventMessage)
        // Only this row sets more = true, so in the nested grid only the invite income cell shows
        // an arrow and takes clicks.
        eventMessage = EventMessage(name = labels[7], value = ViewUtils.formatAmount(item.income.inviteIncome), more = true)
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[8], value = ViewUtils.formatAmount(item.income.exclusiveIncome))
        data.add(eventMessage)
        eventMessage = EventMessage(name = labels[9], value = ViewUtils.formatAmount(item.income.otherActivityIncome))
        data.add(eventMessage)

        holder.setData(data)
    }

    /**
     * The class is inner so each holder can pass the binder's itemClick to its adapter. The nested
     * adapter and grid layout are created once per holder in init and reused across rebinds; only
     * their data is replaced.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.todayEstimateIncome)
        val moreView: TextView = itemView.findViewById(R.id.todayEstimateIncomeMore)
        val dataRecyclerView: RecyclerView = itemView.findViewById(R.id.incomeDataRecyclerView)
        private val adapter = XtIncomeAllAdapter(itemClick)

        init {
            dataRecyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            dataRecyclerView.adapter = adapter
        }

        fun setData(data: List<EventMessage>) {
            adapter.setData(data)
        }

    }

}
