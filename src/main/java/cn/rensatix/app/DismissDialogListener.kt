/*
 * Stateless QMUI dialog action that dismisses the dialog for whichever action index was clicked.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

object DismissDialogListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
