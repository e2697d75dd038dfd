package cn.rensatix.app

import cn.cymenia.app.features.coupon.adapter.CouponSelectAdapter
import cn.cymenia.app.features.coupon.ui.CouponSelectDialogFragment
import cn.cymenia.domin.bean.goods.CouponBean
import org.greenrobot.eventbus.EventBus
/** 选择优惠券 */
class CouponSelectListener3(private val fragment: CouponSelectDialogFragment) : CouponSelectAdapter.OnCouponSelectListener {
    override fun onCouponSelected(position: Int, couponBean: CouponBean) {
        // The chosen coupon is posted on the default EventBus before the dialog closes.
        EventBus.getDefault().post(couponBean)
        fragment.dismiss()
    }
}
