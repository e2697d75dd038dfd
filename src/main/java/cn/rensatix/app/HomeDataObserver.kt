/*
 * Binds the home feed's sections and its first goods page, or shows the error view. On success it
 * hides any error view and binds the sections. It then fills the first goods-with-ads adapter and
 * sets load-more from whether any goods came.
 */
package cn.rensatix.app

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.home.HomeSubMainFragment
import cn.cymenia.app.navigation.home.main.HomeGoodsWithAdsAdapter
import cn.cymenia.domin.improve.bean.HomeMiddleBean

/**
 * Binds the home feed's sections and first goods page, or shows the error view.
 */
class HomeDataObserver(
    private val fragment: HomeSubMainFragment,
    private val isRefresh: Boolean
) : Observer<Resource2<ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>>> {

    override fun onChanged(t: Resource2<ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>>?) {
        // With no view (fragment detached) the result is dropped and the spinner is not touched.
        val view: View = fragment.view ?: return
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        // Success wraps a ValueHolder3 whose data holds the sections bean. A failure or missing
        // sections both show the error view.
        val bean = (t as? Resource2.Success)?.data?.data
        if (bean == null) {
            fragment.showErrorView()
            return
        }
        fragment.errorView?.hide()
        fragment.bindHomeData(bean)
        // extra holds the first goods page, and null becomes an empty list.
        val goods = t.data.extra ?: emptyList()
        // Only the first HomeGoodsWithAdsAdapter among the fragment's adapters receives the goods.
        fragment.adapterList.filterIsInstance<HomeGoodsWithAdsAdapter>().getOrNull(0)?.let {
            if (isRefresh) it.setNewData(goods) else it.addData(goods)
        }
        // The footer completes first, then load-more is switched by the page: 0 goods disable it
        // and 1 or more enable it.
        fragment.virtualAdapter.loadMoreComplete()
        fragment.virtualAdapter.setEnableLoadMore(goods.isNotEmpty())
    }
}
