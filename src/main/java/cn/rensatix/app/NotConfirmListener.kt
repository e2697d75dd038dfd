package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity

/** The "not now" button of the order detail's confirm-receipt popup: closes it. */
class NotConfirmListener(private val activity: SelfEbussinessOrderDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dialog?.dismiss()
    }
}
