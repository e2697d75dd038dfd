/*
 * Stateless dialog button listener that dismisses the dialog whichever button is pressed.
 */
package cn.rensatix.app

import android.content.DialogInterface

object DismissClickListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // 关闭对话框
        dialog.dismiss()
    }
}
