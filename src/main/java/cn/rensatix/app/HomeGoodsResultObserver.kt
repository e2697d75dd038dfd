/*
 * Applies a loaded goods page to a HomeSubFragment. A success with non-null data stops the refresh
 * spinner. On a refresh it fills the horizontal goods, the filter selection and the mall goods;
 * otherwise goods are added only when loadMore is set. Any other result stops the spinner and then
 * either resets the virtual adapters and shows the empty view, or ends load-more.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.navigation.home.HomeSubFragment
import cn.cymenia.app.navigation.home.sub.SimpleFilterViewAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.domin.improve.bean.goods.CpsPathGoodsList

class HomeGoodsResultObserver(private val fragment: HomeSubFragment, private val refresh: Boolean, private val loadMore: Boolean, private val scrollToFilter: Boolean) : Observer<Resource<CpsPathGoodsList>> {

    override fun onChanged(wd: Resource<CpsPathGoodsList>?) {
        if (wd is Resource.Success && wd.data != null) {
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            val data = wd.data
            if (refresh) {
                fragment.applyHorizontalGoods(data.todayList)
                fragment.setFilterSelected(data.sort)
                fragment.setMallGoods(data.goodsList, loadMore)
                fragment.virtualAdapter.loadMoreComplete()
                fragment.virtualAdapter.setEnableLoadMore(true)
                if (scrollToFilter) {
                    // This assumes the second entry of adapterList is the SimpleFilterViewAdapter;
                    // any other type there throws ClassCastException.
                    val adapter = fragment.adapterList[1] as SimpleFilterViewAdapter
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(adapter.selectedPosition)
                }
            } else {
                // A non-refresh success with loadMore false changes nothing beyond stopping the
                // spinner.
                if (loadMore) {
                    fragment.setMallGoods(data.goodsList, loadMore)
                    fragment.virtualAdapter.loadMoreComplete()
                    fragment.virtualAdapter.setEnableLoadMore(true)
                }
            }
        } else {
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            if (refresh) {
                fragment.adapterList.filterIsInstance<VirtualItemAdapter<*>>().forEach { it.reset() }
                fragment.virtualAdapter.setEmptyView(fragment.emptyView)
            } else {
                fragment.virtualAdapter.loadMoreEnd()
            }
        }
    }
}
