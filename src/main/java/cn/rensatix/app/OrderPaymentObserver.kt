package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.domin.bean.order.XtCreateOrderBean

class OrderPaymentObserver(private val activity: ConfirmOrderNewActivity) :
    Observer<Resource<XtCreateOrderBean>?> {
    override fun onChanged(rd: Resource<XtCreateOrderBean>?) {
        // Only code 0 opens payment; a null resource or any other code is ignored.
        if (rd?.code == 0) {
            // Order number and expiry travel as one query-style string, e.g.
            // orderNo=A1&expireMillis=900000.
            PaymentsActivity.start(
                activity,
                "orderNo=${rd?.data?.orderNo}&expireMillis=${rd?.data?.expireMillis}"
            )
        }
    }
}
