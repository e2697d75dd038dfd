/*
 * Watches the checkout preview for the confirm order screen. Progress closes on every result, and
 * the activity binds the data only when the status is 0 and data is present; otherwise nothing
 * else changes.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.viewmodel.XtCartConfirmVM

/** Shows the order preview at checkout: stores, goods, address and totals. */
class OrderPreviewObserver(
    private val activity: XtConfirmOrderActivity,
    private val asyncPreview: Boolean
) : Observer<Resource<XtCartConfirmVM.ConfirmData>> {
    override fun onChanged(rd: Resource<XtCartConfirmVM.ConfirmData>?) {
        activity.dismissProgress()
        val data = rd?.data
        if (rd?.status == 0 && data != null) {
            activity.bindOrderData(data)
        }
    }
}
