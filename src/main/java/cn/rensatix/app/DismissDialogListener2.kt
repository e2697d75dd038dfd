/*
 * Stateless QMUI dialog action that dismisses its dialog, whatever the action index.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

object DismissDialogListener2 : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
