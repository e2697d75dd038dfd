/*
 * Records the coupon chosen on the confirm-order screen on the activity, closes the bottom sheet
 * and refreshes the coupon section.
 */
package cn.rensatix.app

import cn.cymenia.app.features.coupon.adapter.PlatformCouponSelectAdapter
import cn.cymenia.app.features.xt.XtConfirmOrderActivity
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderCoupon
import com.flipboard.bottomsheet.BottomSheetLayout

class CouponSelectListener2(private val activity: XtConfirmOrderActivity) : PlatformCouponSelectAdapter.OnPlatformCouponSelectListener {
    override fun onCouponSelected(position: Int, couponBean: XtCartConfirmOrderCoupon) {
        this.activity.selectedCoupon = couponBean
        // A selected coupon with a null id stores -1, and an unselected coupon stores -99, so the
        // two cases stay apart.
        this.activity.selectedCouponId = if (couponBean.isSelected) couponBean.couponId ?: -1L else -99L
        this.activity.findViewById<BottomSheetLayout>(R.id.confirmOrderBottomSheetLayout).dismissSheet()
        this.activity.refreshCouponSection()
    }
}
