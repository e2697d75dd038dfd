package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/** The cancel button of the cart's delete confirmation: closes the dialog. */
object BatchDeleteCancelListener : DialogAction.Listener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
