package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.MyIncomeActivity

/** The help icon of My income: explains estimated and settled income. */
class HelpClickListener(private val activity: MyIncomeActivity) : View.OnClickListener {
    override fun onClick(v: View) = showIncomeExplain(activity, R.string.income_explain_help)
}
