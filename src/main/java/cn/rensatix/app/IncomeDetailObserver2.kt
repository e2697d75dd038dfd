package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.incomext.XtIncomeMonthDetailActivity
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean

/** Lists the chosen month's daily income; the progress goes away whatever the result. */
class IncomeDetailObserver2(private val activity: XtIncomeMonthDetailActivity) : Observer<Resource<MonthIncomeDetailBean>> {
    override fun onChanged(res: Resource<MonthIncomeDetailBean>?) {
        activity.dismissProgress()
        if (res?.status != Resource.SUCCESS) return
        activity.incomes.clear()
        activity.incomes.addAll(res.data?.dailyIncomes.orEmpty())
        activity.mAdapter.notifyDataSetChanged()
    }
}
