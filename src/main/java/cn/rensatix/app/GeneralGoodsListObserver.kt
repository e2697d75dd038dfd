/*
 * Applies one goods-list load result to GeneralGoodsListFragment, and the flags fixed at
 * construction decide how. A refresh loads today's list, the sort type and the first page, then
 * reopens load-more. A page load adds the next page, then reopens load-more or ends it, depending
 * on hasMore. On success and on failure alike, both paths stop the swipe-refresh spinner.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.goods.ui.list.GeneralGoodsListFragment
import cn.cymenia.app.navigation.home.sub.SimpleFilterViewAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.domin.improve.bean.goods.CpsPathGoodsList

class GeneralGoodsListObserver(private val fragment: GeneralGoodsListFragment, private val isRefresh: Boolean, private val hasMore: Boolean, private val scrollToFilter: Boolean) : Observer<Resource<CpsPathGoodsList>> {
    override fun onChanged(state: Resource<CpsPathGoodsList>) {
        // Every state other than Success takes the failure branch.
        if (state is Resource.Success) {
            val data = state.data
            if (isRefresh) {
                fragment.onGoodsLoaded(data.todayList)
                fragment.setSortType(data.sort)
                fragment.onGoodsPageLoaded(data.goodsList, hasMore)
                fragment.getAdapter().loadMoreComplete()
                fragment.getAdapter().setEnableLoadMore(true)
                if (scrollToFilter) {
                    // The adapter at index 1 must be a SimpleFilterViewAdapter, or this cast
                    // throws ClassCastException. The list then scrolls to whatever position that
                    // adapter reports as selected.
                    val adapter = fragment.getAdapterList()[1] as SimpleFilterViewAdapter
                    fragment.requireView().findViewById<RecyclerView>(R.id.generalListRv).scrollToPosition(adapter.getSelectedPosition())

                }
            } else {
                fragment.onGoodsPageLoaded(data.goodsList, hasMore)
                // hasMore comes from the caller, not from the loaded data, so the end-of-list
                // state depends on the caller passing it correctly.
                if (hasMore) {
                    fragment.getAdapter().setEnableLoadMore(true)
                    fragment.getAdapter().loadMoreComplete()
                } else {
                    fragment.getAdapter().loadMoreEnd()
                }
            }
            val swipeRefresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            swipeRefresh.isRefreshing = false

        } else {
            val swipeRefresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            swipeRefresh.isRefreshing = false
            if (isRefresh) {
                // A failed refresh empties every VirtualItemAdapter, so old items do not stay next
                // to the empty view.
                fragment.getAdapterList().filterIsInstance(VirtualItemAdapter::class.java).forEach { it.clear() }
                fragment.getAdapter().setEmptyView(fragment.getEmptyView())
            } else {
                // After a failed page load, load-more stays ended until a successful refresh calls
                // setEnableLoadMore(true) again.
                fragment.getAdapter().loadMoreEnd()
            }
        }
    }

}
