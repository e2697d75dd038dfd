/*
 * Each swipe-to-refresh gesture asks the coupon goods list activity to reload by calling
 * loadData(true, false).
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.coupon.ui.CouponGoodsListActivity

class CouponRefreshListener(private val activity: CouponGoodsListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadData(true, false)
    }
}
