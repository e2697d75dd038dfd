/*
 * Opens the coupon picker from the cross-border order confirmation and keeps one picker dialog on
 * the activity.
 */
package cn.rensatix.app

import cn.cymenia.app.features.coupon.ui.CouponSelectDialogFragment
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderCouponVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.cymenia.domin.bean.goods.CouponBean

/** The coupon row of the cross-border confirmation: shows the usable coupons to pick one. */
class CouponSelectListener4(private val activity: ConfirmOrderActivity) : ConfirmOrderCouponVB.CouponClickListener {
    override fun onClick() {
        // The dialog is created on the first tap and stored on the activity, so later taps reuse
        // the same instance.
        if (activity.couponDialog == null) {
            activity.couponDialog = CouponSelectDialogFragment()
        }
        // Null entries are dropped. When no coupon is left, the tap shows nothing.
        val coupons = ArrayList<CouponBean>(activity.coupons.filterNotNull())
        if (coupons.isNotEmpty()) {
            activity.couponDialog?.showCoupons(activity, activity.getString(R.string.available_coupons), coupons)
        }
    }
}
