/*
 * Only afterTextChanged acts; TextWatcher requires the other two callbacks, so they stay empty.
 */
package cn.rensatix.app

import android.text.Editable
import android.text.TextWatcher
import cn.cymenia.app.widget.CustomInputEditText

/** Hands the code to onTextInputComplete once every box is filled. */
class InputTextWatcher(private val editText: CustomInputEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        // The length must equal the box count exactly: with 6 boxes, 5 characters do nothing and 6
        // report. A null text counts as length 0.
        if (text.length == editText.boxCount) {
            editText.onTextInputComplete(text)
        }
    }
}
