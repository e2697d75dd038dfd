/*
 * A tap explains today's estimated income, using its own text resource.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** Today's estimate label: explains the figure. */
class TodayEstimateTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    /**
     * fragment.context is passed as is, and is null when the fragment is detached.
     */
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_today_estimate)
}
