/*
 * Applies a Haitao goods list result to the category fragment's list. A null or failed status
 * stops the refresh spinner and shows the empty view. On success the code branches on the flags
 * given at construction: a refresh replaces the data, and a load-more appends it. A page of 20
 * items counts as full, so the size of the page decides whether more pages may be requested.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.detail.HaiTaoCategoryFragment
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

// --- Haitao category data observer ---
class HaitaoGoodsObserver(
    val fragment: HaiTaoCategoryFragment,
    val isRefresh: Boolean,
    val isLoadMore: Boolean
) : Observer<Resource<HaitaoGoodsListBean>> {

    override fun onChanged(rd: Resource<HaitaoGoodsListBean>?) {
        val res = rd?.status
        if (res == null || res != 0 /* SUCCESS */) {
            (fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.haitao_homepage_goods)).isRefreshing = false
            fragment.mHaiTaoFragmentAdapter.setEmptyView(fragment.emptyView)
            fragment.mHaiTaoFragmentAdapter.setNewData(null)
            return
        }

        val data = rd.data
        val itemSize = data?.goodsList?.size ?: 0
        (fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.haitao_homepage_goods)).isRefreshing = false

        // If neither flag is set, the only effect of a success is that the spinner stops.
        if (isRefresh) {
            if (itemSize > 0) {
                (fragment.requireView().findViewById<RecyclerView>(R.id.haitaoCategoryRV)).smoothScrollToPosition(0)
                rd.data?.goodsList?.let {
                    fragment.mHaiTaoFragmentAdapter.setNewData(it)
                    // Load more is enabled only for a full page: 20 items enables it, and 12
                    // leaves it off.
                    fragment.mHaiTaoFragmentAdapter.setEnableLoadMore(itemSize >= 20)
                }
            } else {
                fragment.mHaiTaoFragmentAdapter.setEmptyView(fragment.emptyView)
                fragment.mHaiTaoFragmentAdapter.setNewData(null)
            }
        } else if (isLoadMore) {
            if (itemSize > 0) {
                rd.data?.goodsList?.let { fragment.mHaiTaoFragmentAdapter.addData(it) }
            }
            // This check also runs when nothing was added, so an empty page ends load-more.
            if (itemSize < 20) {
                fragment.mHaiTaoFragmentAdapter.loadMoreEnd()
            } else {
                fragment.mHaiTaoFragmentAdapter.loadMoreComplete()
            }
        }
    }
}
