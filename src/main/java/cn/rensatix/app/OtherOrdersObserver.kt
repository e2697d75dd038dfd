/*
 * Keeps the order summary's other-orders section in step with each Resource update: null or empty
 * data hides it, otherwise it is shown and its adapter is refilled.
 */
package cn.rensatix.app

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.OrderSummaryActivity
import cn.cymenia.domin.bean.order.OtherOrdersBean

class OtherOrdersObserver(val activity: OrderSummaryActivity) :
    Observer<Resource<List<OtherOrdersBean>?>> {
    override fun onChanged(rd: Resource<List<OtherOrdersBean>?>) {
        // Any status other than 0 leaves the section and adapter as they were.
        if (rd.status == 0) {
            if (rd.data.isNullOrEmpty()) {
                ViewUtils.gone(activity.findViewById<LinearLayout>(R.id.otherOrder))
            } else {
                ViewUtils.visible(activity.findViewById<LinearLayout>(R.id.otherOrder))
                activity.mOtherAdapter.updateItems(rd.data.orEmpty())
            }
        }
    }
}
