/*
 * On click, copies the held text to the clipboard and shows the copy-completed toast.
 */
package cn.rensatix.app

import android.view.View

class CopyTextClickListener2(private val text: String) : View.OnClickListener {
    override fun onClick(view: View) {
        ClipboardUtils.copy(text)
        showToastById(R.string.copy_completed)
    }
}
