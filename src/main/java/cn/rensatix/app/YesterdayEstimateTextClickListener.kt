/*
 * Tapping the label for yesterday's estimate opens the income explanation with the text for the
 * estimate.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/** Yesterday's estimate label: explains the figure. */
class YesterdayEstimateTextClickListener(private val fragment: IncomeFragment) : View.OnClickListener {
    /**
     * The fragment's context is passed on as it is, which is null once the fragment is detached.
     */
    override fun onClick(v: View) = showIncomeExplain(fragment.context, R.string.income_explain_yesterday_estimate)
}
