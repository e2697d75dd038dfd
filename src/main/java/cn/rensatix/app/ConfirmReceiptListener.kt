package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity

/** "Confirm receipt" in the order detail's popup: confirms the order, then closes the popup. */
class ConfirmReceiptListener(private val activity: SelfEbussinessOrderDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.requestConfirm(activity.orderId)
        activity.dialog?.dismiss()
    }
}
