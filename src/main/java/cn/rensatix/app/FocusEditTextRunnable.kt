package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.features.search.SearchActivity
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Puts the cursor in the search box and shows the keyboard, once the screen is laid out.
 */
class FocusEditTextRunnable(
    private val activity: SearchActivity,
    private val editText: EditText
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        editText.requestFocus()
        KeyboardUtils.showSoftInput(editText)
    }
}
