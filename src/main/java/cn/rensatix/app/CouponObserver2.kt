package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.coupon.ui.CouponReceiveBottomFragment
import cn.cymenia.domin.improve.bean.goods.MallCoupons

/**
 * After a claim: shows the goods' coupons again, with their new states.
 */
class CouponObserver2(private val fragment: CouponReceiveBottomFragment) : Observer<Resource2<List<MallCoupons>>> {
    override fun onChanged(t: Resource2<List<MallCoupons>>?) {
        if (t is Resource2.Success) {
            fragment.adapter.setCoupons(ArrayList(t.data))
        }
    }
}
