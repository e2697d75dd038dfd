/*
 * A tap explains today's payment count, using its own text resource.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** Today's payments label: explains the figure. */
class TodayPaymentSlipTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    /**
     * Uses the same helper as the estimate label; only the text resource differs.
     */
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_today_count)
}
