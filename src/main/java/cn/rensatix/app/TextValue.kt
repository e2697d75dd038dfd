package cn.rensatix.app

import android.widget.TextView

/** The text typed into a field, trimmed. */
fun TextView.getTextValue(): String = text.toString().trim()

/** A count as shown on screen, "1.2w" from ten thousand on (ViewUtils.formatCount). */
fun Any?.formatCount(): String = ViewUtils.formatCount(this)
