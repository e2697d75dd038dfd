/*
 * Treats coupon rows as a single choice: tapping the selected coupon clears the choice, and
 * tapping another selects only that one. The list then redraws and the listener gets the tapped
 * coupon, even when it was just deselected.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.coupon.adapter.CouponSelectAdapter
import cn.cymenia.domin.bean.goods.CouponBean

class CouponClickListener(private val adapter: CouponSelectAdapter, private val position: Int) : View.OnClickListener  {
    override fun onClick(v: View?) {
        for (bean in adapter.coupons) {
            bean.isSelected = false
        }
        // Example: with selectedPosition 2, tapping 2 leaves nothing selected; tapping 4 selects
        // only 4 and sets selectedPosition to 4.
        if (adapter.selectedPosition == position) {
            adapter.coupons[position].isSelected = false
        } else {
            adapter.coupons[position].isSelected = true
            adapter.selectedPosition = position
        }

        val selectedBeanList: MutableList<CouponBean> = ArrayList()
        for (bean in adapter.coupons) {
            if (bean.isSelected) {
                selectedBeanList.add(bean)
            }
        }

        // An empty list means a repeat tap cleared the choice, so -1 marks that nothing is
        // selected.
        if (selectedBeanList.isEmpty()) {
            adapter.selectedPosition = -1
        }
        adapter.notifyDataSetChanged()
        (adapter.listener ?: return).onCouponSelected(position, adapter.coupons[position])
    }
}
