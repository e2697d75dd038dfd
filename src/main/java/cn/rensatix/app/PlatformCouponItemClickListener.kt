package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.adapter.PlatformCouponSelectAdapter

/**
 * A tap on a platform coupon row: its coupon is selected (or deselected, when it was) and goes to the listener.
 */
class PlatformCouponItemClickListener(
    private val adapter: PlatformCouponSelectAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val coupon = adapter.coupons.getOrNull(position) ?: return
        // one coupon at most: a tap selects the row's coupon, or deselects it when it was the selected one
        val wasSelected = coupon.isSelected
        adapter.coupons.forEach { it.isSelected = false }
        coupon.isSelected = !wasSelected
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.listener?.onCouponSelected(position, coupon)
    }
}
