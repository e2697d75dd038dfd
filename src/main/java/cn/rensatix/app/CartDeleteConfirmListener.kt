/*
 * Confirm action for the cart delete dialog: it closes the dialog if there is one, then tells the
 * cart activity to delete the selected goods.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import cn.cymenia.app.features.cart.XtCartActivity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class CartDeleteConfirmListener(private val activity: XtCartActivity) :
    QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
        activity.deleteSelectedGoods()
    }
}
