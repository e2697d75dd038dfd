/*
 * On a successful signature result, sorts the pay parameters into a sign string and asks the
 * activity to request a signature if that string is non-empty. The progress dialog is dismissed
 * for every result.
 */
package cn.rensatix.app

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.cymenia.domin.bean.order.PaymentsSignatureBean

class PaymentObserver(private val activity: PaymentsActivity) : Observer<Resource2<PaymentsSignatureBean>> {
    override fun onChanged(it: Resource2<PaymentsSignatureBean>) {
        // 成功
        if (it is Resource2.Success) {
            val data = ViewUtils.getSortedSignParam(it.data.payParam)
            if (!TextUtils.isEmpty(data)) {
                activity.requestSignature(data)
            }
            activity.dismissProgress()
        } else {
            activity.dismissProgress()
        }
    }
}
