/*
 * Only status 0 reloads the cross-border order list. Any other status, or a null resource, leaves
 * the list as it is.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.HaiTaoOrderFragment
import cn.cymenia.domin.bean.base.BaseResponse

/** Reloads the cross-border orders once a receipt was confirmed. */
class ConfirmResultObserver(private val fragment: HaiTaoOrderFragment) : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>?) {
        if (rd?.status == 0) {
            fragment.loadOrders(true, false)
        }
    }
}
