/*
 * This dialog action clears collected goods by calling deleteCollectGoods with an empty string,
 * and then closes the dialog.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class ClearCollectListener internal constructor(val activity: CollectGoodsListActivity) :
    QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        activity.deleteCollectGoods("")
        dialog.dismiss()
    }
}
