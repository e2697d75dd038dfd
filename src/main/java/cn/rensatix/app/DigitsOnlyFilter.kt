/*
 * Rejects the whole inserted text as an empty string if any character from start until end is not
 * a digit; otherwise keeps the source text.
 */
package cn.rensatix.app

import android.text.InputFilter
import android.text.Spanned

class DigitsOnlyFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        for (i in start until end) {
            if (!source.toString()[i].isDigit()) {
                return ""
            }
        }
        return source.toString()
    }
}
