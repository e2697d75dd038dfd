/*
 * Pull-to-refresh listener that makes CouponListActivity call loadData(true, false) on each pull.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.features.coupon.ui.CouponListActivity

class CouponRefreshListener2(
    val activity: CouponListActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadData(true, false)
    }
}
