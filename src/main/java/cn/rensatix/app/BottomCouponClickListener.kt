package cn.rensatix.app

import cn.cymenia.app.features.coupon.adapter.CouponSelectBottomAdapter
import cn.cymenia.app.features.coupon.ui.CouponSelectBottomFragment
import cn.cymenia.domin.improve.bean.coupon.GeneralSelectCouponBean
import org.greenrobot.eventbus.EventBus

/**
 * Picks a coupon in the checkout sheet: the coupon is posted on the bus and the sheet closes.
 */
class BottomCouponClickListener(
    private val fragment: CouponSelectBottomFragment
) : CouponSelectBottomAdapter.OnBottomCouponSelectListener {
    override fun onCouponSelected(position: Int, coupon: GeneralSelectCouponBean) {
        EventBus.getDefault().post(coupon)
        fragment.dismiss()
    }
}
