package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.adapter.PlatformCouponSelectAdapter

/**
 * A tap on a platform coupon row: the row becomes the selected one and its coupon goes to the listener.
 */
class PlatformCouponItemClickListener(
    private val adapter: PlatformCouponSelectAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val coupon = adapter.coupons.getOrNull(position) ?: return
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.listener?.onCouponSelected(position, coupon)
    }
}
