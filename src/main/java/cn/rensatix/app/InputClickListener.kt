package cn.rensatix.app

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.cymenia.app.widget.CustomInputEditText

/** A tap on the code boxes focuses the field, puts the cursor at the end and opens the keyboard. */
class InputClickListener(private val editText: CustomInputEditText) : View.OnClickListener {
    override fun onClick(v: View?) {
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
