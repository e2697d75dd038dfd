/*
 * On click, opens a CouponSelectBottomFragment that lists every coupon of the activity under a
 * fixed title.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.ui.CouponSelectBottomFragment
import cn.cymenia.app.test.TestActivity

class CouponSelectClickListener2(
    private val activity: TestActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the activity's selected coupon is marked selected, each list entry with the same id
        // is flagged selected in place, and other entries keep their flags.
        if ((activity.selectedCoupon?.isSelected) == true) {
            activity.couponList.filter { it.id == activity.selectedCoupon?.id }
                .onEach {
                    it.isSelected = true
                }
        }
        val fragment = CouponSelectBottomFragment()
        fragment.showCoupons(activity, "全部优惠券", activity.couponList)
    }
}
