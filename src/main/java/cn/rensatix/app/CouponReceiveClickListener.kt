/*
 * Forwards a click on a coupon row to the adapter's coupon listener, passing the coupon bound when
 * the listener was created.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.adapter.CouponReceiveBottomAdapter
import cn.cymenia.domin.improve.bean.goods.MallCoupons

/**
 * 领券
 */
class CouponReceiveClickListener(
    @JvmField val adapter: CouponReceiveBottomAdapter,
    @JvmField val coupons: MallCoupons
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The listener is read at click time, and a null listener makes the click do nothing.
        adapter.listener?.onCouponClick(coupons)
    }

}
