package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** The online page's estimated income label: explains the figure. */
class OnlineEstimateIncomeTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_estimate)
}
