/*
 * Binds one category row of the income list: a title, an optional "more" link, and a two-column
 * grid of label/value cells filled from item.detail. The itemType given at construction decides
 * which cells onBindViewHolder builds. The resulting EventMessage list goes to the holder's own
 * XtIncomeAllAdapter through bindData. Each holder sets up its nested adapter and grid once, and
 * each bind passes that adapter a newly built list.
 */
package cn.cymenia.app.navigation.mine.incomext.ecommerce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BaseItemViewBinder
import cn.rensatix.app.CategoryItem
import cn.rensatix.app.EventMessage
import cn.rensatix.app.IncomeECommerceClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.navigation.mine.incomext.all.adapter.XtIncomeAllAdapter
import cn.cymenia.domin.bean.order.XtIncomeDetailBean

class XtIncomeECommerceVB(
    private val itemType: Int,
    val itemClick: (XtIncomeDetailBean) -> Unit

) : BaseItemViewBinder<CategoryItem, XtIncomeECommerceVB.ViewHolder>() {

    /**
     * Labels for type 0, in display order; the i-th entry built for type 0 in onBindViewHolder
     * uses index i of this array.
     */
    private var allLabels = arrayOf(
        "有效订单数量", "预估订单收益", "有效优选订单数量", "预估优选订单收益", "有效海淘订单数量",
        "预估海淘订单收益", "有效拉新人数", "预估活动收益", "专属收益", "其他活动收益"
    )
    /**
     * These subset arrays repeat wording from allLabels for types 1 to 4, so a changed label has
     * to be edited in both places to stay consistent.
     */
    private var orderLabels = arrayOf("有效订单数量", "预估订单收益")
    private var selfLabels = arrayOf("有效优选订单数量", "预估优选订单收益")
    private var jtLabels = arrayOf("有效海淘订单数量", "预估海淘订单收益")
    private var inviteLabels = arrayOf("有效拉新人数", "预估活动收益", "其他活动收益")


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_xt_income_detail_all, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CategoryItem) {
        holder.getEstimateView().text = item.title
        // When the link is shown, a new listener is set on every bind, so a recycled holder does
        // not keep its previous item's listener. When it is hidden, the earlier listener is left
        // in place.
        if (!item.hideMore){
            ViewUtils.show(holder.getMoreView())
            holder.getMoreView().setOnClickListener(IncomeECommerceClickListener(this@XtIncomeECommerceVB, item))
        }else{
            ViewUtils.hide(holder.getMoreView())
        }



        // Each EventMessage carries the label in imgUrl and the shown value in jdAwardId. Counts
        // are inserted as plain numbers, while amounts go through ViewUtils.formatAmount.
        val incomeDetailTabBeanList = mutableListOf<EventMessage>()
        // An itemType outside 0 to 4 matches no branch, so an empty list is bound and the grid
        // shows no cells. With two columns, type 0's ten entries fill five rows, and type 4's
        // three entries fill one full row plus a half row.
        when(itemType){
            0 -> {
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[0],
                        jdAwardId = "${item.detail.orderCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[1],
                        jdAwardId = ViewUtils.formatAmount(item.detail.orderIncome)
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[2],
                        jdAwardId = "${item.detail.selfOrderCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[3],
                        jdAwardId = ViewUtils.formatAmount(item.detail.selfOrderIncome)
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[4],
                        jdAwardId = "${item.detail.jtOrderCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[5],
                        jdAwardId = ViewUtils.formatAmount(item.detail.jtOrderIncome)
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[6],
                        jdAwardId = "${item.detail.inviteCount}"
                    )
                )
                // Only the invite-income entry sets isEnd. Here it is the eighth of ten entries,
                // not the last, and the same entry is flagged again under type 4.
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[7],
                        jdAwardId = ViewUtils.formatAmount(item.detail.inviteIncome),
                        isEnd = true
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[8],
                        jdAwardId = ViewUtils.formatAmount(item.detail.exclusiveIncome)
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = allLabels[9],
                        jdAwardId = ViewUtils.formatAmount(item.detail.otherActivityIncome)
                    )
                )
            }

            // Types 1 to 3 each build one count and one amount, read from the matching pair of
            // fields on item.detail.
            1 -> {
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = orderLabels[0],
                        jdAwardId = "${item.detail.orderCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = orderLabels[1],
                        jdAwardId = ViewUtils.formatAmount(item.detail.orderIncome)
                    )
                )
            }

            2 -> {
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = selfLabels[0],
                        jdAwardId = "${item.detail.selfOrderCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = selfLabels[1],
                        jdAwardId = ViewUtils.formatAmount(item.detail.selfOrderIncome)
                    )
                )
            }

            3 -> {
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = jtLabels[0],
                        jdAwardId = "${item.detail.jtOrderCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = jtLabels[1],
                        jdAwardId = ViewUtils.formatAmount(item.detail.jtOrderIncome)
                    )
                )
            }

            4 -> {
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = inviteLabels[0],
                        jdAwardId = "${item.detail.inviteCount}"
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = inviteLabels[1],
                        jdAwardId = ViewUtils.formatAmount(item.detail.inviteIncome),
                        isEnd = true
                    )
                )
                incomeDetailTabBeanList.add(
                    EventMessage(
                        imgUrl = inviteLabels[2],
                        jdAwardId = ViewUtils.formatAmount(item.detail.otherActivityIncome)
                    )
                )
            }
        }
        holder.bindData(incomeDetailTabBeanList)
    }


    /**
     * Declared inner, so every holder keeps a reference to the binder that created it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val estimateView: TextView = itemView.findViewById(R.id.todayEstimateIncome)
        private val moreView: TextView = itemView.findViewById(R.id.todayEstimateIncomeMore)
        private val dataRecyclerView: RecyclerView = itemView.findViewById(R.id.incomeDataRecyclerView)
        /**
         * Declared above the init block, so Kotlin initializes it first and init can attach it.
         * Each holder keeps this one adapter for its lifetime.
         */
        private var adapter =  XtIncomeAllAdapter(null)
        fun getEstimateView(): TextView{
            return estimateView
        }

        fun getMoreView(): TextView{
            return moreView
        }

        init {
            // Two columns place a label/value pair's cells side by side, so entries fill rows two
            // at a time.
            dataRecyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            dataRecyclerView.adapter = adapter
        }

        fun bindData(data: MutableList<EventMessage>) {
            // Receives a newly built list on every bind, so the cells come from the item currently
            // bound, not a recycled one.
            adapter.setData(data)
        }
    }

}
