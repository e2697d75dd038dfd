/*
 * Click handler that dismisses the dialog held by the given GuidePopup.
 */
package cn.rensatix.app

import android.view.View

class DismissDialogListener5(private val dialogHolder: GuidePopup) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialogHolder.dialog.dismiss()
    }
}
