/*
 * Applies one page of a cross-border category's goods to the activity's adapter. A first page
 * rebuilds the banner header from the whole result and replaces the list, and an appended page
 * adds to it. The page size then decides whether paging continues.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.detail.HaiTaoSecondCategoryActivity
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

/** A page of a cross-border category's goods arrived: a first page rebuilds the banner header and the list, a next page appends. */
class HaiTaoSecondCategoryObserver(
    private val activity: HaiTaoSecondCategoryActivity,
    private val showLoading: Boolean,
    private val isAppend: Boolean
) : Observer<Resource<HaitaoGoodsListBean>> {
    override fun onChanged(rd: Resource<HaitaoGoodsListBean>?) {
        // The spinner stops before the status check, so it also stops on failure.
        activity.findViewById<SwipeRefreshLayout>(R.id.haiTaoSecondSRL).isRefreshing = false
        val adapter = activity.mHaiTaoSecondCategoryAdapter
        // Status 0 is success. On failure only an append marks its footer failed.
        if (rd?.status != 0) {
            if (isAppend) adapter.loadMoreFail()
            return
        }
        // A null payload or goods list becomes an empty page.
        val goods = rd.data?.goodsList.orEmpty()
        if (isAppend) {
            adapter.addData(goods)
        } else {
            // The header is built from the whole resource, not just the goods.
            activity.setupHeader(rd)
            adapter.setNewData(goods.toMutableList())
            // The empty view is set only when the first page brought no goods.
            activity.emptyView?.let { if (goods.isEmpty()) adapter.setEmptyView(it) }
        }
        // This holds for first pages too. With a page size of 20, 20 goods re-enable load-more and
        // 12 end it.
        if (goods.size < PagingBase.PAGE_SIZE) {
            adapter.loadMoreEnd(true)
        } else {
            adapter.setEnableLoadMore(true)
            adapter.loadMoreComplete()
        }
    }
}
