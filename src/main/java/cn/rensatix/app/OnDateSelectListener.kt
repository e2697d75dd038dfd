package cn.rensatix.app

import android.view.View
import java.util.Date

/** Told the date that a date picker's user confirmed. */
interface OnDateSelectListener {
    fun onDateSelected(date: Date?, view: View?)
}
