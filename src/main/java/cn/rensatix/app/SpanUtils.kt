package cn.rensatix.app

import android.widget.TextView

/** Styled-text helpers: dropping a view's spans and turning a message into plain text. */
object SpanUtils {

    @JvmStatic
    fun reset(textView: TextView) {
        textView.text = textView.text?.toString()
    }

    @JvmStatic
    fun formatMessage(message: CharSequence?): String? = message?.toString()
}
