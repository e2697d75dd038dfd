/*
 * Confirm action for removing a collected goods item. It drops the item's stickyOnTopId string
 * from the activity's ids, asks the activity to delete it, then closes the dialog.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import cn.cymenia.app.features.goods.ui.CollectGoodsListActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class CollectGoodsConfirmListener(private val activity: CollectGoodsListActivity, private val bean: GeneralGoodsBean) : QMUIDialogAction.ActionListener {

    override fun onClick(dialog: QMUIDialog?, index: Int) {

        if (activity.ids.contains(bean.stickyOnTopId.toString())) {
            activity.ids.remove(bean.stickyOnTopId.toString())
        }

        // The delete request is sent whether or not the id was in ids.
        activity.deleteCollectGoods(bean.stickyOnTopId.toString())

        // dialog!! throws if the dialog arrives as null.
        dialog!!.dismiss()


    }


}
