/*
 * Applies a coupon goods page result to the activity's list adapter. A null resource or a non-zero
 * status stops the refresh spinner, shows the empty view and clears the list. On success, a
 * refresh replaces the data and a load-more appends it. A page of fewer than 20 items ends paging.
 * On success with neither flag set, nothing changes.
 */
package cn.rensatix.app

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.coupon.ui.CouponGoodsListActivity
import cn.cymenia.domin.bean.coupon.QueryCouponGoodsBean

class CouponListObserver(
    @JvmField val activity: CouponGoodsListActivity,
    @JvmField val isRefresh: Boolean,
    @JvmField val isLoadMore: Boolean
) : Observer<Resource<List<QueryCouponGoodsBean>>> {

    override fun onChanged(res: Resource<List<QueryCouponGoodsBean>>?) {
        // A null resource gives a null status, so it also takes this failure branch.
        if (res?.status != 0) {
            (activity.findViewById<View>(R.id.couponGoodsRefreshLayout) as SwipeRefreshLayout)
                .isRefreshing = false
            activity.mCouponGoodsListAdapter.setEmptyView(
                activity.emptyView
            )
            activity.mCouponGoodsListAdapter.setNewData(null)
        } else {

            // 获取列表数据长度
            val size = res.data?.size ?: 0
            // 刷新状态
            if (isRefresh) {
                (activity.findViewById<View>(R.id.couponGoodsRefreshLayout) as SwipeRefreshLayout)
                    .isRefreshing = false
                // Null data on refresh leaves both the list and the load-more state unchanged;
                // only the spinner stops.
                res.data?.let {
                    activity.mCouponGoodsListAdapter.setNewData(res.data)
                    // 如果小于20项则可能没有下一页
                    activity.mCouponGoodsListAdapter.setEnableLoadMore(size >= 20)
                }
            } else {
                // Example: 15 items append and call loadMoreEnd; 20 items append and call
                // loadMoreComplete; 0 items append nothing and end paging.
                if (isLoadMore) {
                    // 加载更多状态
                    // 有数据的时候添加数据
                    if (size > 0) {
                        res.data?.let { activity.mCouponGoodsListAdapter.addData(it) }
                    }
                    // 如果数据长度小于20 则没有下一页
                    if (size < 20) {
                        activity.mCouponGoodsListAdapter.loadMoreEnd()
                    } else {
                        activity.mCouponGoodsListAdapter.loadMoreComplete()
                    }
                }
            }
        }
    }
}
