package cn.rensatix.app

import android.widget.TextView

/** The view's text without surrounding blanks. */
fun TextView.getTrimmedText(): String = text.toString().trim()
