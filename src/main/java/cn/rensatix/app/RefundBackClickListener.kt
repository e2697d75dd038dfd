package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessRefundProgressActivity

/** The back button of the refund progress: closes the screen. */
class RefundBackClickListener(private val activity: SelfEbussinessRefundProgressActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
