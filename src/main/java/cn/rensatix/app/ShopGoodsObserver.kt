/*
 * Observer for a shop's goods list resource that drives the activity's adapter, swipe refresh and
 * paging. Status 0 takes the success path, and any other status, or a null result, takes the
 * failure path. A refresh replaces the list, while a load-more appends to it. A page with fewer
 * than 20 items ends paging.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.xt.ShopDetailActivity
import cn.cymenia.domin.bean.goods.xt.XtGoodsListBean

/**
 * 店铺商品观察者
 */
class ShopGoodsObserver(
    private val activity: ShopDetailActivity,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource<List<XtGoodsListBean>>> {
    override fun onChanged(result: Resource<List<XtGoodsListBean>>?) {
        when (result?.status) {
            0 -> {
                // The !! cannot fail here because status 0 means result is non-null. Null data
                // counts as 0 items, so it also ends paging.
                val count = result!!.data?.size?: 0
                //刷新状态,如果有数据,将刷新状态设为false,并显示数据
                if (isRefresh) {
                    activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    //滚到到顶部
                    activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    activity.mAdapter.setNewData(result.data)
                    //如果一次取的小于默认数量,说明已经没有数据了,直接结束
                    if (count < 20) {
                        activity.mAdapter.loadMoreEnd(false)
                    }
                    //加载状态,如果有数据,显示数据
                } else if (isLoadMore) {
                    result.data?.let {
                        activity.mAdapter.addData(it)
                    }
                    //如果一次取的小于默认数量,说明已经没有数据了,直接结束
                    if (count < 20) {
                        activity.mAdapter.loadMoreEnd()
                    } else {
                        // A full page, such as 20 items, finishes this load without ending paging.
                        activity.mAdapter.loadMoreComplete()
                    }
                }
            }
            else -> {
                //刷新数据时,没有数据,显示暂无数据,刷新状态设为false
                if (isRefresh) {
                    activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    activity.mAdapter.setEmptyView(activity.emptyView)
                    activity.mAdapter.setNewData(null)
                    //加载状态,没有数据,直接结束
                }
                // This is a separate if rather than an else-if, so when both flags are true both
                // failure actions run. On success, isRefresh alone wins.
                if (isLoadMore) {
                    activity.mAdapter.loadMoreEnd()
                }
            }
        }
    }
}
