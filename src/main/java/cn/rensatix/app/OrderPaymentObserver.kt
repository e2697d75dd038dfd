/*
 * Opens PaymentsActivity only when the create-order Resource has code 0, passing orderNo and
 * expireMillis as one query-style string; null or any other code is ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.pay.PaymentsActivity
import android.content.Context
import cn.cymenia.domin.bean.order.XtCreateOrderBean

class OrderPaymentObserver(private val activity: Context) :
    Observer<Resource<XtCreateOrderBean>?> {
    override fun onChanged(rd: Resource<XtCreateOrderBean>?) {
        if (rd?.code == 0) {
            PaymentsActivity.launch(
                activity,
                "orderNo=${rd?.data?.orderNo}&expireMillis=${rd?.data?.expireMillis}"
            )
        }
    }
}
