/*
 * Updates the logistics details screen from a Resource. Only status 0 is handled, filling the
 * company and tracking-number labels and the trace list; any other status, or null, is ignored.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbusinessLogisticalDetailsActivity
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean

class SelfEbusinessLogisticsObserver<T>(private val activity: SelfEbusinessLogisticalDetailsActivity) :
    Observer<Resource<SelfEbussinessLogisticsBean>> {

    override fun onChanged(rd: Resource<SelfEbussinessLogisticsBean>?) {

        rd?.status?.let {
            if (it == 0) {
                // Each label is its localized prefix followed directly by the field value.
                activity.findViewById<TextView>(R.id.logistical_name)?.text = String.format(
                    activity.getString(R.string.logistic_company) + rd.data?.logisticsVendor
                )

                activity.findViewById<TextView>(R.id.logistical_number)?.text = String.format(
                    activity.getString(R.string.logistics_num) +
                    rd.data?.logisticsNo
                )

                // A null trace list leaves the adapter's current items as they are.
                rd.data?.expressTrace?.also { logisticsList ->
                    activity.mLogisticalAdapter.setItems(logisticsList)
                }
            }
        }

    }
}
