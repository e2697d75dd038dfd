/*
 * Applies a withdrawal-record result to the fragment's adapter after stopping the refresh spinner.
 * The flags choose between replacing and appending, and between the empty view and a load-more
 * failure.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.withdraw.WithdrawFragment
import cn.cymenia.domin.bean.mine.CashWithdrawRecordBean

/** Shows a page of withdrawal records: the first load replaces the list, a further page is added. */
class RecordLoadObserver(
    private val fragment: WithdrawFragment,
    private val first: Boolean,
    private val loadMore: Boolean
) : Observer<Resource<MutableList<CashWithdrawRecordBean>?>> {
    override fun onChanged(rd: Resource<MutableList<CashWithdrawRecordBean>?>?) {
        val adapter = fragment.mAdapter
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        // Any status other than 0, including a null result, is a failure.
        if (rd?.status != 0) {
            if (loadMore) adapter.loadMoreFail() else adapter.setEmptyView(fragment.emptyView)
            return
        }
        val page = rd.data.orEmpty()
        // When first is true, the page replaces the list even if loadMore is also set.
        if (first || !loadMore) {
            if (page.isEmpty()) adapter.setEmptyView(fragment.emptyView)
            adapter.setNewData(page)
            // A page shorter than PAGE_SIZE is taken as the last one, so load-more stays off, and
            // the same rule ends paging when appending.
            adapter.setEnableLoadMore(page.size >= PagingBase.PAGE_SIZE)
        } else {
            adapter.addData(page as Collection<CashWithdrawRecordBean>)
            if (page.size < PagingBase.PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }
}
