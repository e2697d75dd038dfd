package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** The online page's settled income label: explains the figure. */
class OnlineCalcIncomeTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_calc)
}
