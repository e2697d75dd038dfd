/*
 * Watches the cancel result and reloads the order list only on status 0; other statuses and a null
 * result are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment
import cn.cymenia.domin.bean.base.BaseResponse

/** Reloads the order list once an order was cancelled. */
class CancelOrderObserver(private val fragment: SelfEbussinessOrderFragment) : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>?) {
        if (rd?.status == 0) {
            fragment.loadOrders(true, false)
        }
    }
}
