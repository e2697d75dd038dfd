/*
 * Applies a loaded page of good-stuff items to a DiscoverGoodStuffFragment. The refresh flag fixed
 * at construction decides whether a success replaces the list or appends to it. Any result that is
 * not Resource2.Success, including null, ends load-more, and on a refresh it also stops the
 * spinner and resets every VirtualItemAdapter.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean

class GoodStuffResultObserver(private val fragment: DiscoverGoodStuffFragment, private val refresh: Boolean) : Observer<Resource2<List<GeneralGoodStuffBean>>> {

    override fun onChanged(wd: Resource2<List<GeneralGoodStuffBean>>?) {
        if (wd is Resource2.Success) {
            val data = wd.data
            // A refresh stops the pull-to-refresh spinner and scrolls to position 0 before
            // replacing the data, so the new first page shows from the top.
            if (refresh) {
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.goodStuffRefreshLayout).isRefreshing = false
                fragment.requireView().findViewById<RecyclerView>(R.id.goodStuffRv).scrollToPosition(0)
                fragment.goodStuffAdapter?.setNewData(data)
                fragment.adapter.loadMoreComplete()
                fragment.adapter.setEnableLoadMore(true)
            } else {
                fragment.goodStuffAdapter?.addData(data)
                fragment.adapter.loadMoreComplete()
                fragment.adapter.setEnableLoadMore(true)
            }
        } else {
            if (refresh) {
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.goodStuffRefreshLayout).isRefreshing = false
                fragment.adapterList.filterIsInstance<VirtualItemAdapter<*>>().forEach { it.reset() }
                fragment.adapter.loadMoreEnd()
            } else {
                fragment.adapter.loadMoreEnd()
            }
        }
    }
}
