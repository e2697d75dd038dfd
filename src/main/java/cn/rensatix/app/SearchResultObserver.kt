/*
 * Observer for one search request. Its creation flags decide what happens to the page: refresh
 * replaces the grid, load more appends, and with neither it is ignored. Refresh wins when both
 * flags are set, and both indicators stop in every case.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.search.SearchResultActivity
import cn.cymenia.app.entity.GoodsWithAdsItemView
import kotlinx.android.synthetic.main.activity_keyword_search_result.*

/** Shows a page of keyword search results: a refresh replaces the grid, a further page is added. */
class SearchResultObserver(
    private val activity: SearchResultActivity,
    private val isOnRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource2<MutableList<GoodsWithAdsItemView>>> {
    override fun onChanged(rd: Resource2<MutableList<GoodsWithAdsItemView>>?) {
        activity.dismissProgress()
        activity.swipeRefresh.isRefreshing = false
        // A failed or null result counts as an empty page.
        val page: MutableList<GoodsWithAdsItemView> = (rd as? Resource2.Success)?.data ?: ArrayList()
        val adapter = activity.mVirtualAdapter
        if (isOnRefresh) {
            activity.goodsAdapter().setNewData(page)
            if (page.isEmpty()) activity.emptyView?.let { adapter.setEmptyView(it) }
            // A page with fewer items than PAGE_SIZE is taken as the last, so paging is switched
            // off or ended.
            adapter.setEnableLoadMore(page.size >= PagingBase.PAGE_SIZE)
        } else if (isLoadMore) {
            activity.goodsAdapter().addData(page)
            if (page.size < PagingBase.PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }
}
