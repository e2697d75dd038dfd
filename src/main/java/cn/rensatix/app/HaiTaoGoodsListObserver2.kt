/*
 * Applies one page of overseas goods to a second-category activity's list. With code 0 it stops
 * the refresh spinner. A refresh sets up the header when banners exist, scrolls to the top and
 * replaces the list, while a load-more appends to it. Any other code, or a null resource, stops
 * the spinner, shows the empty view and clears the list.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.detail.HaiTaoSecondCategoryActivity
import cn.cymenia.domin.bean.goods.haitao.HaitaoGoodsListBean

class HaiTaoGoodsListObserver2<T>(
    @JvmField val activity: HaiTaoSecondCategoryActivity,
    @JvmField val isRefresh: Boolean,
    @JvmField val isLoadMore: Boolean
) : Observer<Resource<HaitaoGoodsListBean>> {
    override fun onChanged(rd: Resource<HaitaoGoodsListBean>?) {
        if (rd != null && rd.code == 0) {
            activity.findViewById<SwipeRefreshLayout>(R.id.haiTaoSecondSRL).isRefreshing = false
            if (isRefresh && !(rd.data?.bannerList.isNullOrEmpty())) {
                activity.setupHeader(rd)
            }
            val size = rd.data?.goodsList?.size ?: 0
            if (isRefresh) {
                //刷新
                activity.findViewById<RecyclerView>(R.id.haitaoSecondRecyclerView).smoothScrollToPosition(0)
                rd.data?.goodsList?.let {
                    activity.mHaiTaoSecondCategoryAdapter.setNewData(it)
                    // A full page of 20 suggests more pages exist, so 20 goods enable load-more
                    // and 19 disable it; a null goodsList leaves the adapter unchanged.
                    activity.mHaiTaoSecondCategoryAdapter.setEnableLoadMore(size >= 20)
                }
            } else if (isLoadMore) {
                //加载更多
                if (size > 0) rd.data?.goodsList?.let { activity.mHaiTaoSecondCategoryAdapter.addData(it) }
                // Fewer than 20 goods mark the last page, and an empty page also ends loading
                // after adding nothing.
                if (size < 20) {
                    activity.mHaiTaoSecondCategoryAdapter.loadMoreEnd()
                } else {
                    activity.mHaiTaoSecondCategoryAdapter.loadMoreComplete()
                }
            }
        } else {
            activity.findViewById<SwipeRefreshLayout>(R.id.haiTaoSecondSRL).isRefreshing = false
            activity.mHaiTaoSecondCategoryAdapter.setEmptyView(activity.emptyView)
            activity.mHaiTaoSecondCategoryAdapter.setNewData(null)
        }
    }
}
