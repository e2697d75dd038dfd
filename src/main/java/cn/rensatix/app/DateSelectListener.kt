/*
 * Handles a picked date for XtIncomeSearchActivity: stores the formatted date, refreshes the range
 * text, reloads data, then keeps a matching Calendar.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.incomext.search.XtIncomeSearchActivity
import java.util.Calendar
import java.util.Date

class DateSelectListener(val activity: XtIncomeSearchActivity) : OnDateSelectListener {
	override fun onDateSelected(date: Date?, view: View?) {
		date?.apply {
			activity.date = activity.formatDate(date)
		}
		activity.setTimeRangeText(activity.date)

		activity.loadData()

		val calendar = Calendar.getInstance()
		// A null date skips only this Calendar update; the range text and loadData above already
		// ran with the previous activity.date.
		calendar.time = date ?: return
		activity.calendar = calendar
	}
}
