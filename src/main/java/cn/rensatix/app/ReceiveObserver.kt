/*
 * Fills the coupon claim sheet's adapter when the coupon list arrives.
 */
package cn.rensatix.app

import android.widget.ProgressBar
import androidx.lifecycle.Observer
import cn.cymenia.app.features.coupon.ui.CouponReceiveBottomFragment
import cn.cymenia.domin.improve.bean.goods.MallCoupons

/**
 * Shows a goods' coupons in the claim sheet once they arrive.
 */
class ReceiveObserver(
    private val fragment: CouponReceiveBottomFragment,
    private val loadingView: ProgressBar?
) : Observer<Resource2<List<MallCoupons>>> {
    override fun onChanged(t: Resource2<List<MallCoupons>>?) {
        // The spinner is hidden on every change, so Loading and Error also stop it, but only
        // Success fills the list.
        loadingView?.hide()
        if (t is Resource2.Success) {
            fragment.adapter.setCoupons(ArrayList(t.data))
        }
    }
}
