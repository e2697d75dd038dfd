package cn.rensatix.app

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

/** A date picker dialog built step by step: the range, the starting date and the button colours; the pick goes to the listener. */
class BirthDatePicker(private val context: Context, private val listener: OnDateSelectListener) {
    // year, month, day, hour, minute, second; a hidden day is picked as the month's first day
    private var fields = booleanArrayOf(true, true, true, false, false, false)
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var date: Calendar = Calendar.getInstance()
    private var submitColor: Int? = null
    private var cancelColor: Int? = null

    fun setVisibleFields(fields: BooleanArray) = apply { this.fields = fields }

    fun setShownFields(fields: BooleanArray) = setVisibleFields(fields)

    fun setDateRange(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }

    fun setRange(start: Calendar, end: Calendar) = setDateRange(start, end)

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setSelectedDate(date: Calendar) = setDate(date)

    fun setSubmitColor(color: Int) = apply { submitColor = color }

    fun setCancelColor(color: Int) = apply { cancelColor = color }

    fun setTextColor(color: Int) = setSubmitColor(color)

    fun setSelectedColor(color: Int) = setCancelColor(color)

    fun build(): DatePickerDialog {
        val dialog = DatePickerDialog(context, { view, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, if (fields[2]) day else 1) }
            listener.onDateSelected(picked.time, view)
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        start?.let { dialog.datePicker.minDate = it.timeInMillis }
        end?.let { dialog.datePicker.maxDate = it.timeInMillis }
        dialog.setOnShowListener {
            submitColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(it) }
            cancelColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(it) }
        }
        return dialog
    }
}
