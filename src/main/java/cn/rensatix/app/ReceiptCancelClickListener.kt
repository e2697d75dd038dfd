package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment

/** "Not now" in the order list's popups (cancel the order, confirm the receipt): closes the popup. */
class ReceiptCancelClickListener(private val fragment: SelfEbussinessOrderFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.popup?.dismiss()
    }
}
