/*
 * Dismisses the dialog, then sends "closePayments" to the fragment's result listener if one is
 * set; the pressed button does not matter.
 */
package cn.rensatix.app

import android.content.DialogInterface
import cn.cymenia.app.features.pay.PaymentsProgressFragment

class PaymentCloseClickListener(@JvmField val fragment: PaymentsProgressFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.listener?.onResult("closePayments")
    }
}
