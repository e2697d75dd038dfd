package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment

/** "Not now" in the confirm-receipt popup of the order list: closes it. */
class ReceiptCancelClickListener(private val fragment: SelfEbussinessOrderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popup?.dismiss()
    }
}
