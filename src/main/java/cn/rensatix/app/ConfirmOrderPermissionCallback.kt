/*
 * Permission callback for the confirm-order screen. When permission is granted, it places the
 * order using the activity's current address, quantity, selected coupon and remark. When
 * permission is denied, it only shows a toast.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

class ConfirmOrderPermissionCallback(
    private val activity: ConfirmOrderNewActivity
) : PermissionCallback {
    override fun onPermissionGranted() {
        activity.requestGoods(
            addressId = activity.addressId,
            quantity = activity.quantity, couponId = activity.selectedCouponId,
            remark = activity.remark
        )
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }
}
