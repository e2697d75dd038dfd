/*
 * Makes a tap toggle the chosen coupon as a single selection: it clears every coupon, marks the
 * tapped one unless it was already selected, and keeps selectedPosition at -1 when nothing is
 * selected.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.adapter.CouponSelectBottomAdapter

class CouponSelectClickListener(
    val adapter: CouponSelectBottomAdapter,
    val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        for (bean in adapter.coupons) {
            bean.isSelected = false
        }
        // Example: with position 2 selected, tapping 2 leaves no coupon selected, and
        // selectedPosition becomes -1 further down.
        if (adapter.selectedPosition == position) {
            adapter.coupons[position].isSelected = false
        } else {
            adapter.coupons[position].isSelected = true
            adapter.selectedPosition = position
        }
        if (adapter.coupons.filter { it.isSelected }.isEmpty()) {
            adapter.selectedPosition = -1
        }
        adapter.notifyDataSetChanged()

        // The listener gets the tapped position even when the tap removed the selection.
        adapter.listener?.onCouponSelected(position, adapter.coupons[position])
    }
}
