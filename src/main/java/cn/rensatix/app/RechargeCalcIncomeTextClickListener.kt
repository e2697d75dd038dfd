package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** The recharge page's settled reward label: explains the figure. */
class RechargeCalcIncomeTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_recharge_calc)
}
