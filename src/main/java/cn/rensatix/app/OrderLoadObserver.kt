/*
 * Renders one order page into the fragment's adapter, which owns the empty view and the load-more
 * footer. isRefresh and isLoadMore choose between replacing the list and appending to it. On
 * failure they choose between a load-more failure and an empty screen.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.orders.OrderFragment
import cn.cymenia.domin.bean.order.OrderItemBean

/** Shows a page of orders of one type: a refresh replaces the list, a further page is added. */
class OrderLoadObserver(
    private val fragment: OrderFragment,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource<List<OrderItemBean>>> {
    override fun onChanged(rd: Resource<List<OrderItemBean>>?) {
        val adapter = fragment.orderAdapter
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.orderRefresh).isRefreshing = false
        // A failed load-more only marks the footer as failed and keeps the orders already shown.
        // Any other failure clears the list, shows the empty view and turns load-more off.
        if (rd?.status != 0) {
            if (!isRefresh && isLoadMore) {
                adapter.loadMoreFail()
                return
            }
            adapter.setEmptyView(fragment.emptyView)
            adapter.setNewData(null)
            adapter.setEnableLoadMore(false)
            return
        }
        val page: List<OrderItemBean> = rd.data.orEmpty()
        if (isRefresh) {
            fragment.requireView().findViewById<RecyclerView>(R.id.orderRv).scrollToPosition(0)
            if (page.isEmpty()) adapter.setEmptyView(fragment.emptyView)
            adapter.setNewData(page)
            // A full page means more may follow. A page of exactly PAGE_SIZE rows keeps load-more
            // on, while one row fewer turns it off.
            adapter.setEnableLoadMore(page.size >= PagingBase.PAGE_SIZE)
        } else if (isLoadMore) {
            adapter.addData(page)
            // The same rule ends paging after an appended page: a short page shows the end footer.
            if (page.size < PagingBase.PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }
}
