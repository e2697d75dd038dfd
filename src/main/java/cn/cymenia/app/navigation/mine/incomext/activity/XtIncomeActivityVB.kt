/*
 * Binds a CategoryItem as a titled card holding a two-column grid of three income figures.
 * onBindViewHolder turns the item's income into EventMessage cells, pairing each with a label by
 * index. Each ViewHolder owns an XtIncomeAllAdapter, built once in init with the binder's
 * itemClick, that receives the cells through bindData.
 */
package cn.cymenia.app.navigation.mine.incomext.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.EventMessage
import cn.rensatix.app.IncomeMoreClickListener
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.app.navigation.mine.incomext.all.adapter.XtIncomeAllAdapter
import cn.rensatix.app.toDisplayText

class XtIncomeActivityVB constructor(private val itemClick: (eventMessage: EventMessage) -> Unit) :
    ItemViewBinder<CategoryItem, XtIncomeActivityVB.ViewHolder>() {
    /**
     * Indexes 0, 1 and 2 must stay in step with the three cells built in onBindViewHolder.
     */
    private val labels = arrayOf("有效拉新人数", "预估活动收益", "其他活动收益")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_xt_income_detail_all, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CategoryItem) {
        holder.titleView.text = item.title
        holder.moreView.setOnClickListener(IncomeMoreClickListener)
        val dataItems = arrayListOf<EventMessage>()
        dataItems.apply {
            this.add(EventMessage(name = labels[0], value = "${item.income.inviteCount}"))
            // Only this cell sets isRMB, and only it goes through toDisplayText; the other two are
            // put into string templates.
            this.add(EventMessage(name = labels[1], value = item.income.inviteIncome.toDisplayText(), isRMB = true))
            this.add(EventMessage(name = labels[2], value = "${item.income.otherActivityIncome}"))
        }
        holder.bindData(dataItems)

    }

    /**
     * inner so that init can reach the binder's itemClick.
     */
    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.todayEstimateIncome)
        val moreView: TextView = itemView.findViewById(R.id.todayEstimateIncomeMore)
        val dataRecyclerView: RecyclerView = itemView.findViewById(R.id.incomeDataRecyclerView)
        private val allAdapter: XtIncomeAllAdapter

        init {
            // The adapter and grid are created once per holder, so recycled rows reuse them; each
            // bind only passes new cells through setData.
            allAdapter = XtIncomeAllAdapter(itemClick)
            dataRecyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            dataRecyclerView.adapter = allAdapter
        }

        fun bindData(data: List<EventMessage>) {
            allAdapter.setData(data)
        }

    }

}
