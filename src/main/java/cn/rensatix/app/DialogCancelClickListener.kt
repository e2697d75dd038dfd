/*
 * This click listener cancels the given dialog, but only while the dialog is showing.
 */
package cn.rensatix.app

import android.app.Dialog
import android.view.View

internal class DialogCancelClickListener constructor(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (dialog.isShowing) {
            dialog.cancel();
        }
    }
}
