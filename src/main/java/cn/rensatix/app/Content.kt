package cn.rensatix.app

import android.widget.TextView

/** The typed content of a form field, without surrounding blanks. */
fun TextView.content(): String = text.toString().trim()
