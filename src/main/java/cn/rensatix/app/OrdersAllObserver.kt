/*
 * Applies one page of order results to the fragment's order list. A code of 0 counts as success.
 * On a refresh it stops the spinner, scrolls to the top and replaces the list; on load-more it
 * appends the page. Any other code, including a null resource, clears the list, shows the empty
 * view and turns off paging.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.orders.OrdersAllFragment
import cn.cymenia.domin.bean.order.OrderItemBean

class OrdersAllObserver(
    private val fragment: OrdersAllFragment,
    val showRefresh: Boolean,
    val loadMore: Boolean
) :
    Observer<Resource<List<OrderItemBean>>> {
    override fun onChanged(rd: Resource<List<OrderItemBean>>?) {
        when (rd?.code) {
            0 -> {
                fragment.dismissProgress()
                val size: Int = rd?.data?.size ?: 0
                // showRefresh takes priority when both flags are set; if neither is set, a success
                // only dismisses the progress.
                if (showRefresh) {
                    fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing =
                        false
                    fragment.requireView().findViewById<RecyclerView>(R.id.orderRv)
                        .smoothScrollToPosition(0)
                    if (size == 0) {
                        fragment.mOrderAdapter.setEmptyView(fragment.emptyView)
                        fragment.mOrderAdapter.setNewData(null)
                    } else {
                        fragment.mOrderAdapter.setNewData(rd?.data)
                        // Paging stays on only for a full page: 20 items enables load more, while
                        // 12 disables it.
                        fragment.mOrderAdapter.setEnableLoadMore(size >= 20)
                    }
                } else if (loadMore) {
                    if (size > 0) {
                        rd?.data?.let {
                            fragment.mOrderAdapter.addData(it)
                        }
                    }
                    // A short page marks the end, so 7 items calls loadMoreEnd, while 20 calls
                    // loadMoreComplete so another page can be requested.
                    if (size < 20) {
                        fragment.mOrderAdapter.loadMoreEnd()
                    } else {
                        fragment.mOrderAdapter.loadMoreComplete()
                    }
                }
            }
            else -> {
                fragment.dismissProgress()
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing =
                    false
                fragment.mOrderAdapter.setEmptyView(fragment.emptyView)
                fragment.mOrderAdapter.setNewData(null)
                fragment.mOrderAdapter.setEnableLoadMore(false)
            }
        }
    }
}
