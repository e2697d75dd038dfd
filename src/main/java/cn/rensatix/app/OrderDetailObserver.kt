/*
 * Watches the read of a self-operated order for its detail screen. It closes the progress
 * indicator, then either binds the order or shows a failure toast.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean

/** Shows a self-operated order once read; a failure tells the user. */
class OrderDetailObserver(private val activity: SelfEbussinessOrderDetailActivity) :
    Observer<Resource<SelfEbussinessOrderDetailBean>> {
    override fun onChanged(rd: Resource<SelfEbussinessOrderDetailBean>?) {
        // Progress closes on every result, whether it succeeded or failed.
        activity.dismissProgress()
        if (rd?.status == 0) {
            activity.bindOrderDetail(rd)
        } else {
            showToastById(R.string.failed_to_get_order_information_please_try_again_later)
        }
    }
}
