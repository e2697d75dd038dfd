package cn.rensatix.app

import android.text.InputFilter
import android.text.Spanned

/** Accepts input made only of letters; anything else is dropped. */
class LetterInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        for (i in start until end) {
            if (!source.toString()[i].isLetter()) {
                return ""
            }
        }
        return source.toString()
    }
}
