/*
 * Handles a tap on the order's coupon row: it reuses or lazily creates the activity's coupon
 * dialog, marks the previously chosen coupon, then shows the activity's coupon list in that
 * dialog.
 */
package cn.rensatix.app

import cn.cymenia.app.features.coupon.ui.CouponSelectDialogFragment
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderCouponVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

class CouponSelectListener(private val activity: ConfirmOrderNewActivity) :
    ConfirmOrderCouponVB.CouponClickListener {
    override fun onClick() {
        if (activity.couponDialog == null) {
            activity.couponDialog = CouponSelectDialogFragment()
        }
        // A negative id means nothing is chosen, so no coupon is marked; flags already set on
        // other coupons are not cleared here.
        if (activity.selectedCouponId >= 0) {
            activity.coupons.filter {
                it.id == activity.selectedCouponId
            }.onEach { it.isSelected = true }
        }
        // 优惠券弹窗
        if (activity.coupons.size > 0) {
            activity.couponDialog?.showCoupons(
                activity, activity.getString(R.string.available_coupons), activity.coupons
            )
        }
    }
}
