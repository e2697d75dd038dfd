/*
 * Dialog action that dismisses the dialog, then asks the cart activity to delete the goods at its
 * stored position.
 */
package cn.rensatix.app


import cn.cymenia.app.features.cart.XtCartActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class CartDialogClickListener(private val activity: XtCartActivity, private val position: Int, private val callback: CartInvalidItem?) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        // A null callback skips the deletion, but the dialog still closes.
        callback?.let { activity.deleteGoods(position, it) }
    }

}
