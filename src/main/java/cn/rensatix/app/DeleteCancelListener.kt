/*
 * A stateless singleton, so one instance serves every delete dialog. The tapped index is ignored.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/** The delete dialog's cancel: closes it. */
object DeleteCancelListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
