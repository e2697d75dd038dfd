package cn.rensatix.app

import android.widget.TextView

/** The text typed into a field, trimmed. */
fun TextView.getTextValue(): String = text.toString().trim()
