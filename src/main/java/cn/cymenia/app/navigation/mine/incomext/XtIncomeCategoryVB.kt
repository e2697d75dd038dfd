package cn.cymenia.app.navigation.mine.incomext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.CategoryClickListener
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.EventMessage
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.navigation.mine.incomext.all.adapter.XtIncomeAllAdapter

/**
 * Binds a CategoryItem as a card with a title, a "more" link that appears only when the item is
 * not empty, and a two-column grid of label/value cells. The constructor's type picks which
 * figures of item.data fill the grid: 0 gives all ten overview figures, 1 ordinary orders, 2
 * preferred orders, 3 overseas orders and 4 invitations plus other activity income. Each cell is
 * an EventMessage holding a label and a count string or a formatted money string. The inner
 * ViewHolder passes the list to its own XtIncomeAllAdapter, which is built with the binder's
 * itemClick.
 */
class XtIncomeCategoryVB(val type: Int, val itemClick: (EventMessage) -> Unit) :
    ItemViewBinder<CategoryItem, XtIncomeCategoryVB.ViewHolder>() {

    /**
     * Indices are read in fixed order 0 to 9 by the type 0 branch, each matched to one data field,
     * such as 7 to inviteIncome; reordering this array would pair labels with the wrong figures.
     */
    private var overviewLabels = arrayOf(
        "有效订单数量", "预估订单收益",
        "有效优选订单数量", "预估优选订单收益",
        "有效海淘订单数量", "预估海淘订单收益",
        "有效拉新人数", "预估活动收益", "专属收益", "其他活动收益"
    )

    private var orderLabels = arrayOf("有效订单数量", "预估订单收益")
    private var preferredOrderLabels = arrayOf("有效优选订单数量", "预估优选订单收益")
    private var taobaoOrderLabels = arrayOf("有效海淘订单数量", "预估海淘订单收益")
    /**
     * Three labels, where index 1 goes with inviteIncome and index 2 with otherActivityIncome;
     * unlike the overview, this set has no exclusive income label.
     */
    private var newUserLabels = arrayOf("有效拉新人数", "预估活动收益", "其他活动收益")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_xt_income_detail_all, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CategoryItem
    ) {
        holder.titleView.text = item.title
        // Both branches are needed because holders are recycled: a link shown for an earlier item
        // has to be hidden again when an empty item is bound.
        if (!item.isEmpty) {
            ViewUtils.show(holder.moreView)
            holder.moreView.setOnClickListener(CategoryClickListener(this, item))
        } else {
            ViewUtils.hide(holder.moreView)
        }
        // A fresh list on every bind means a recycled holder never keeps cells from the item it
        // showed before.
        val dataList: ArrayList<EventMessage> = ArrayList()
        // A type other than 0 to 4 matches no branch, so the grid receives an empty list and shows
        // no cells.
        when (type) {
            // Ten cells fill five grid rows, each row a count followed by its income, for example
            // order count and then order income in the first row.
            0 -> {
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[0],
                        item.data.orderCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[1],
                        ViewUtils.formatMoney(item.data.orderIncome),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[2],
                        item.data.selfOrderCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[3],
                        ViewUtils.formatMoney(item.data.selfOrderIncome),
                        item.data.type, false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[4],
                        item.data.jtOrderCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[5],
                        ViewUtils.formatMoney(item.data.jtOrderIncome),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[6],
                        item.data.inviteCount.toString(),
                        item.data.type,
                        false
                    )
                )
                // This invitation income cell, here and in the type 4 branch, is the only one
                // built with 11 and true instead of 0 and false.
                dataList.add(
                    EventMessage(
                        11,
                        overviewLabels[7],
                        ViewUtils.formatMoney(item.data.inviteIncome),
                        item.data.type,
                        true
                    )
                )
                // Exclusive income appears only in the overview; no single-category type shows it.
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[8],
                        ViewUtils.formatMoney(item.data.exclusiveIncome),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        overviewLabels[9],
                        ViewUtils.formatMoney(item.data.otherActivityIncome),
                        item.data.type,
                        false
                    )
                )
            }
            // Two cells make exactly one grid row.
            1 -> {
                dataList.add(
                    EventMessage(
                        0,
                        orderLabels[0],
                        item.data.orderCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        orderLabels[1],
                        ViewUtils.formatMoney(item.data.orderIncome),
                        item.data.type,
                        false
                    )
                )
            }
            2 -> {
                //优选收益
                dataList.add(
                    EventMessage(
                        0,
                        preferredOrderLabels[0],
                        item.data.selfOrderCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        preferredOrderLabels[1],
                        ViewUtils.formatMoney(item.data.selfOrderIncome),
                        item.data.type, false
                    )
                )
            }
            3 -> {
                //海淘收益
                dataList.add(
                    EventMessage(
                        0,
                        taobaoOrderLabels[0],
                        item.data.jtOrderCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        taobaoOrderLabels[1],
                        ViewUtils.formatMoney(item.data.jtOrderIncome),
                        item.data.type,
                        false
                    )
                )
            }
            // Three cells: invite count and invite income fill the first row, and other activity
            // income sits alone in the second.
            4 -> {
                dataList.add(
                    EventMessage(
                        0,
                        newUserLabels[0],
                        item.data.inviteCount.toString(),
                        item.data.type,
                        false
                    )
                )
                dataList.add(
                    EventMessage(
                        11,
                        newUserLabels[1],
                        ViewUtils.formatMoney(item.data.inviteIncome),
                        item.data.type,
                        true
                    )
                )
                dataList.add(
                    EventMessage(
                        0,
                        newUserLabels[2],
                        ViewUtils.formatMoney(item.data.otherActivityIncome),
                        item.data.type,
                        false
                    )
                )
            }
        }
        // Replaces the nested adapter's data with this item's cells.
        holder.setData(dataList)

    }

    /**
     * Declared inner so that each holder can pass the binder's itemClick to its own nested
     * adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.todayEstimateIncome)
        val moreView: TextView = itemView.findViewById(R.id.todayEstimateIncomeMore)

        val recyclerView: RecyclerView = itemView.findViewById(R.id.incomeDataRecyclerView)
        /**
         * Created once per holder and reused on every bind; only its data changes through setData.
         */
        var adapter = XtIncomeAllAdapter(itemClick = itemClick)
        fun setData(data: MutableList<EventMessage>) {
            adapter.setData(data)
        }

        init {
            // With two columns, each consecutive count/income pair from onBindViewHolder lands
            // side by side in one row.
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            recyclerView.adapter = adapter
        }
    }


}
