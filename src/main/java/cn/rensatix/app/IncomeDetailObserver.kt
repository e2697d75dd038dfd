/*
 * Renders an income summary into the activity's views when its Resource emits. Status 0 hides the
 * progress indicator and writes four balance amounts and two order-income blocks as spans pairing
 * the currency string with a figure. It also appends source-income rows to the activity's two
 * lists and refreshes their adapters. Any other status only hides the progress indicator. Because
 * it writes straight into views and lists, it must run on the main thread after the activity's
 * layout is set.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.incomext.XtIncomeDetailActivity
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import com.blankj.utilcode.util.SpanUtils

/**
 * 向 LiveData 提供观察者
 * 观察收益菜单页面的收益情况
 **/
class IncomeDetailObserver(private val activity: XtIncomeDetailActivity) :
    Observer<Resource<MineIncomeDetailBean>> {

    /**
     * rd is non-null here, unlike the address observer, so status is read without a null check.
     */
    override fun onChanged(rd: Resource<MineIncomeDetailBean>) {
        when (rd.status) {
            0 -> {
                activity.dismissProgress()
                // Each span shows the currency label at size 12 and the amount at 18 (15 for the
                // rest). A missing data object or field turns into the literal text "null",
                // because toString is called on a nullable value.
                SpanUtils.with(activity.findViewById<TextView>(R.id.benefit_total_Num))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.withdrawBalanceView?.totalBalance.toString())
                    .setFontSize(18, true)
                    .create()
                SpanUtils.with(activity.findViewById<TextView>(R.id.benefit_can_Withdraw_Total))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.withdrawBalanceView?.accountBalance.toString())
                    .setFontSize(15, true)
                    .create()
                SpanUtils.with(activity.findViewById<TextView>(R.id.month_can_Withdraw_total))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.withdrawBalanceView?.monthBalance.toString())
                    .setFontSize(15, true)
                    .create()
                SpanUtils.with(activity.findViewById<TextView>(R.id.withdrawIntotal_Total))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.withdrawBalanceView?.totalWithdraw.toString())
                    .setFontSize(15, true)
                    .create()
                // orderIncomeList entry 0 feeds the first block and the todayItems list, and entry
                // 1 feeds the Month views and monthItems. The list must therefore hold at least
                // two entries, or get throws.
                activity.findViewById<TextView>(R.id.paid_OrderNum).text = rd.data?.orderIncomeList?.get(0)?.totalCount
                SpanUtils.with(activity.findViewById<TextView>(R.id.estimateBenefit))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.orderIncomeList?.get(0)?.totalIncome.toString())
                    .setFontSize(15, true)
                    .create()
                activity.findViewById<TextView>(R.id.paid_OrderNumMonth).text = rd.data?.orderIncomeList?.get(1)?.totalCount
                SpanUtils.with(activity.findViewById<TextView>(R.id.estimateBenefitMonth))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.orderIncomeList?.get(1)?.totalIncome.toString())
                    .setFontSize(15, true)
                    .create()
                // predictIncome is read only from entry 1; entry 0 has no matching view.
                SpanUtils.with(activity.findViewById<TextView>(R.id.stateEstimateBenefit))
                    .append(activity.getString(R.string.rmb))
                    .setFontSize(12, true)
                    .append(rd.data?.orderIncomeList?.get(1)?.predictIncome.toString())
                    .setFontSize(15, true)
                    .create()

                // Rows are appended to whatever the lists already hold and nothing is cleared
                // first, so each status-0 emission adds its rows after the earlier ones.
                rd.data?.orderIncomeList?.get(0)?.sourceIncomes?.let {
                    activity.todayItems.addAll(it)
                }
                // The adapter is refreshed even when sourceIncomes is null and nothing was added.
                activity.todayMultiAdapter.notifyDataSetChanged()
                rd.data?.orderIncomeList?.get(1)?.sourceIncomes?.let {
                    activity.monthItems.addAll(it)
                }
                activity.monthMultiAdapter.notifyDataSetChanged()
                activity.setupBenefitBar()
                activity.setupMonthBar()
            } else -> activity.dismissProgress()
        }
    }

}
