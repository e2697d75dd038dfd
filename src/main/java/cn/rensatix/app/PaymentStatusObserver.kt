package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.pay.PaymentsActivity

/** When the user leaves the cashier: shows the order's payment status as read back, then closes it. */
class PaymentStatusObserver(private val activity: PaymentsActivity) : Observer<Resource2<String>> {
    override fun onChanged(it: Resource2<String>?) {
        activity.dismissProgress()
        if (it is Resource2.Success) {
            it.data.showToast()
            activity.finish()
        }
    }
}
