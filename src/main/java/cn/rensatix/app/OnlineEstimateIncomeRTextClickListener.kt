package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** The online page's last month estimate label: explains the figure. */
class OnlineEstimateIncomeRTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_estimate_last)
}
