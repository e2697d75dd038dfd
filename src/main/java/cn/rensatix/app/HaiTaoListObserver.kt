/*
 * Applies one page of cross-border orders to the fragment's adapter. A pull refresh replaces the
 * list and a further page is appended. It then sets the empty view, load-more and the footer from
 * the result.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.orders.HaiTaoOrderFragment
import cn.cymenia.domin.bean.order.HaiTaoOrderItemBean
import cn.cymenia.domin.bean.order.HaiTaoOrderListBean

/** Shows a page of cross-border orders: a refresh replaces the list, a further page is added. */
class HaiTaoListObserver(
    private val fragment: HaiTaoOrderFragment,
    private val isPullRefresh: Boolean,
    private val isPullLoadMore: Boolean
) : Observer<Resource<HaiTaoOrderListBean>> {
    override fun onChanged(rd: Resource<HaiTaoOrderListBean>?) {
        // The spinner stops before the status check, so it also stops on failure.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.haitaoSwipeRefreshLayout).isRefreshing = false
        val adapter = fragment.adapter
        // Status 0 is success. On failure only a load-more marks its footer failed, and a refresh
        // just stops the spinner.
        if (rd?.status != 0) {
            if (isPullLoadMore) adapter.loadMoreFail()
            return
        }
        // A null payload or null order list is treated as an empty page.
        val page: List<HaiTaoOrderItemBean> = rd.data?.orderList.orEmpty()
        if (isPullRefresh) adapter.setNewData(page) else adapter.addData(page)
        // Checked after adding, so the empty view appears only when the whole list is empty.
        if (adapter.data.isEmpty()) fragment.emptyView?.let { adapter.setEmptyView(it) }
        // A full page suggests more. With a page size of 10, 10 orders enable load-more and 7
        // disable it.
        adapter.setEnableLoadMore(page.size >= PagingBase.PAGE_SIZE)
        // Only a load-more has a footer in progress to complete.
        if (isPullLoadMore) adapter.loadMoreComplete()
    }
}
