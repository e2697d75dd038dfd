package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.income.IncomeFragment

class IncomeClickListener2(val fragment: IncomeFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		// The clicked view is ignored; every click calls observeIncome.
		fragment.observeIncome()
	}
}
