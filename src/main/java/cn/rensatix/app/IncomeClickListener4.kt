/*
 * Any click reruns the fragment's observeIncome, whichever view was clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

class IncomeClickListener4(val fragment: IncomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.observeIncome()
    }
}
