/*
 * Fills the logistics adapter with the parcel's trace entries only when the status is 0. Any other
 * status, or a null result, leaves the list as it is.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbusinessLogisticalDetailsActivity
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean

/** Lists the traces of a self-operated order's parcel. */
class SelfEbusinessLogisticalObserver(private val activity: SelfEbusinessLogisticalDetailsActivity) :
    Observer<Resource<SelfEbussinessLogisticsBean>> {
    override fun onChanged(rd: Resource<SelfEbussinessLogisticsBean>?) {
        if (rd?.status == 0) {
            // A missing body or trace list gives an empty list.
            activity.mLogisticalAdapter.setItems(rd.data?.expressTrace.orEmpty())
        }
    }
}
