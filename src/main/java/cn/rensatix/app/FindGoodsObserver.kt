/*
 * Observes the feed LiveData for the find-goods fragment. On every change it ends both spinners of
 * the fragment's refresh layout. Only a status of 0 then merges the page into the adapter's list
 * and redraws the grid.
 */
package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.circle.FindGoodsFindFragment
import cn.cymenia.domin.bean.circle.FindGoodsListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Puts a page of the find-goods feed in the grid: a refresh replaces it, a next page appends. */
class FindGoodsObserver(
    private val fragment: FindGoodsFindFragment,
    private val loadMore: Boolean,
    private val fromRefresh: Boolean
) : androidx.lifecycle.Observer<Resource<FindGoodsListBean>> {
    override fun onChanged(rd: Resource<FindGoodsListBean>?) {
        val refreshLayout = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
        refreshLayout.finishRefresh()
        // Both spinners are finished whatever started the request, so neither keeps running after
        // a failure.
        refreshLayout.finishLoadMore()
        // A null resource or any status but 0 stops here; the list keeps its rows.
        if (rd?.status != 0) return
        val list = rd.data?.findGoodsFrontViews ?: emptyList()
        val adapter = fragment.mFindGoodsAdapter
        // Only fromRefresh chooses between replacing the rows and appending them.
        if (fromRefresh) adapter.dataList.clear()
        adapter.dataList.addAll(list)
        // The whole set is redrawn because the list may have just been cleared.
        fragment.requireView().findViewById<RecyclerView>(R.id.findGoodsRecyclerView).adapter?.notifyDataSetChanged()
    }
}
