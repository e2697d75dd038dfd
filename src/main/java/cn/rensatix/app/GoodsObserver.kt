/*
 * Puts a recommended-goods page into the fragment's items list and redraws the whole adapter.
 * Before that it closes both indicators of the SmartRefreshLayout.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodsGoodFragment
import cn.cymenia.domin.bean.circle.FindGoodsGoodListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Puts a page of recommended goods in the list: a refresh replaces it, a next page appends. */
class GoodsObserver(
    private val fragment: FindGoodsGoodFragment,
    private val loadMore: Boolean,
    private val fromRefresh: Boolean
) : Observer<Resource2<FindGoodsGoodListBean>> {
    override fun onChanged(wd: Resource2<FindGoodsGoodListBean>?) {
        val refreshLayout = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
        // Both indicators are finished because this observer serves pulls and next pages alike.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A result that is not Success leaves the list untouched.
        if (wd !is Resource2.Success) return
        // Clearing depends on fromRefresh alone. For example, a refresh bringing 10 goods leaves
        // exactly those 10.
        if (fromRefresh) fragment.items.clear()
        // A null recommend list appends nothing.
        fragment.items.addAll(wd.data.findGoodsRecommendAppViewList ?: emptyList())
        fragment.mAdapter.notifyDataSetChanged()
    }
}
