/*
 * Coupon click handler for the bottom sheet fragment: it either shows why a coupon cannot be
 * received or asks the fragment to request it.
 */
package cn.rensatix.app

import cn.cymenia.app.features.coupon.adapter.CouponReceiveBottomAdapter
import cn.cymenia.app.features.coupon.ui.CouponReceiveBottomFragment
import cn.cymenia.domin.improve.bean.goods.MallCoupons

class CouponReceiveListener(
    @JvmField val fragment: CouponReceiveBottomFragment
) : CouponReceiveBottomAdapter.OnCouponClickListener {
    override fun onCouponClick(item: MallCoupons) {

        // Only an explicit false with a non-empty message blocks the request; a null canReceive or
        // an empty message falls through.
        if (false == item.canReceive && !item.canNotReceiveMsg.isNullOrEmpty()) {
            showToast(item.canNotReceiveMsg.orEmptyText())
        } else {
            // A null coupon id is sent as -1L.
            fragment.requestCoupons(item.id ?: -1L, fragment.couponId)
        }
    }
}
