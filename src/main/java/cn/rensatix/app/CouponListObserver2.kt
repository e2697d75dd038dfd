/*
 * Applies a coupon list result to the coupon list screen. A failed result stops the refresh
 * spinner and shows the empty view. A refresh replaces the adapter data, and a load-more appends
 * to it. Both treat 20 items as a full page that allows another page.
 */
package cn.rensatix.app

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.coupon.ui.CouponListActivity
import cn.cymenia.domin.bean.coupon.QueryCouponBean

class CouponListObserver2(private val activity: CouponListActivity, private val isRefresh: Boolean, private val isLoadMore: Boolean) : Observer<Resource<List<QueryCouponBean>>> {

    override fun onChanged(resource: Resource<List<QueryCouponBean>>?) {
        // Any status other than 0, including a null resource, is handled as a failure.
        if (resource?.status != 0) {
            (activity.findViewById<View>(R.id.couPonRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
            activity.mCouponListAdapter.setEmptyView(activity.emptyView)
            activity.mCouponListAdapter.setNewData(null)
            return
        }
        // A missing list counts as size 0, which sends a refresh to the empty view.
        val size = resource?.data?.size ?: 0
        // When neither flag is set, a successful result changes nothing on screen.
        if (isRefresh) {
            (activity.findViewById<View>(R.id.couPonRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
            (activity.findViewById<View>(R.id.couponListRV) as RecyclerView).smoothScrollToPosition(0)
            val list = resource?.data
            if (size > 0) {
                list?.also {
                    activity.mCouponListAdapter.setNewData(it)
                    // A page of 20 or more keeps load-more enabled; a page of 12, for example,
                    // disables it.
                    activity.mCouponListAdapter.setEnableLoadMore(size >= 20)
                }
            } else {
                activity.mCouponListAdapter.setEmptyView(activity.emptyView)
                activity.mCouponListAdapter.setNewData(null)
            }
        } else if (isLoadMore) {
            if (size > 0) {
                resource?.data?.also { activity.mCouponListAdapter.addData(it) }
            }
            // Fewer than 20 items, including an empty page, ends paging; exactly 20 leaves room
            // for a further page.
            if (size < 20) {
                activity.mCouponListAdapter.loadMoreEnd()
            } else {
                activity.mCouponListAdapter.loadMoreComplete()
            }
        }
    }

}
