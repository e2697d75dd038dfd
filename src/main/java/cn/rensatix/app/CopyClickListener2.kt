/*
 * Click listener that copies one fixed string through ClipboardUtils, then shows a copy-completed
 * toast.
 */
package cn.rensatix.app

import android.view.View

class CopyClickListener2(
    private val text: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClipboardUtils.copyText(text)
        showToastById(R.string.copy_completed)
    }
}
