/*
 * Shows one page of a channel's goods. It stops the refresh spinner, then handles either a failure
 * (empty view on refresh, end of paging otherwise) or a good page (today row, grid, filter state
 * and the load-more footer). The three flags are fixed for the request this observer was built
 * for.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.list.GeneralGoodsListFragment
import cn.cymenia.domin.improve.bean.goods.CpsPathGoodsList

/** A page of a channel's goods arrived: a refresh fills today's row and the grid, a next page appends to the grid. */
class GoodsListObserver3(
    private val fragment: GeneralGoodsListFragment,
    private val isRefresh: Boolean,
    private val isMore: Boolean,
    private val isSort: Boolean
) : Observer<Resource<CpsPathGoodsList>> {
    override fun onChanged(rd: Resource<CpsPathGoodsList>?) {
        // The spinner stops before the result is checked, so it stops on failure too. A null view
        // skips it.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        val data = rd?.data
        // Only status 0 with data counts as a good page. Any other status, a null resource or a
        // null payload takes the failure path.
        if (rd?.status != 0 || data == null) {
            if (isRefresh) fragment.emptyView?.let { fragment.adapter.setEmptyView(it) } else fragment.adapter.loadMoreEnd()
            return
        }
        // Only a refresh replaces the horizontal today row. A next page leaves it as it is.
        if (isRefresh) fragment.setHorizontalGoods(data.todayList)
        // isMore tells the fragment whether to append to the grid or replace it.
        fragment.updateGoodsGrid(data.goodsList, isMore)
        fragment.updateFilterState(isSort)
        // A null or empty goods list ends paging. Any goods re-enable load-more and complete the
        // footer.
        if (data.goodsList.isNullOrEmpty()) {
            fragment.adapter.loadMoreEnd()
        } else {
            fragment.adapter.setEnableLoadMore(true)
            fragment.adapter.loadMoreComplete()
        }
    }
}
