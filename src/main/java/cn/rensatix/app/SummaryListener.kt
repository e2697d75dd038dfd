package cn.rensatix.app

import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.app.features.xt.confirmOrder.XtConfirmOrderAdapter

/** The checkout summary's actions: pick a platform coupon, use points or not. */
class SummaryListener(private val activity: XtConfirmOrderActivity) : XtConfirmOrderAdapter.OnActionListener {
    override fun onCouponClick() {
        activity.showCouponDialog()
    }

    override fun onIntegralChecked(isChecked: Boolean) {
        activity.couponType = if (isChecked) 1 else 0
        activity.loadOrderPreview()
    }
}
