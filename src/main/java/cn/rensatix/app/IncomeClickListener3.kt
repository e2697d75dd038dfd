/*
 * Any click on the attached view calls the income fragment's observeIncome.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

/**
 * 我的推广收益页面的点击回调
 */
class IncomeClickListener3(private val fragment: IncomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.observeIncome()
    }

}
