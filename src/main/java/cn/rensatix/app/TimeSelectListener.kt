/*
 * Stores the picked date on the activity as its calendar, year and month, shows it as text, then
 * loads that month's income using the same text.
 */
package cn.rensatix.app

import android.view.View
import android.widget.TextView
import cn.cymenia.app.navigation.mine.incomext.XtIncomeMonthDetailActivity
import java.util.Calendar
import java.util.Date

/** The month picked on the month income page: shown in its time field and loaded. */
class TimeSelectListener(private val activity: XtIncomeMonthDetailActivity) : OnDateSelectListener {
    override fun onDateSelected(date: Date?, view: View?) {
        if (date == null) return
        activity.calendar = Calendar.getInstance().apply { time = date }
        activity.year = activity.calendar.get(Calendar.YEAR)
        activity.month = activity.calendar.get(Calendar.MONTH)
        // Calendar.MONTH counts from 0, hence the +1; month 0 shows as "-1", with no leading zero.
        val time = "${activity.year}-${activity.month + 1}"
        activity.findViewById<TextView>(R.id.time_select).text = time
        activity.loadMonthIncome(time)
    }
}
