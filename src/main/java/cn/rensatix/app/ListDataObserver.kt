/*
 * Each observer is built for one request, and its isRefresh flag decides whether the page replaces
 * the list or adds to it.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.video.VideoListFragment
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/** A page of the goods videos arrived: a refresh replaces the list, a load more appends to it. */
class ListDataObserver(
    private val fragment: VideoListFragment,
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : Observer<Resource<List<GeneralGoodsBean>>> {
    override fun onChanged(rd: Resource<List<GeneralGoodsBean>>?) {
        val list = rd?.data.orEmpty()
        // A status other than 0 or an empty list means no data. A refresh calls refreshData, and a
        // load more reports 0 items with EmptyLoadCallback.
        if (rd?.status != 0 || list.isEmpty()) {
            if (isRefresh) fragment.refreshData() else fragment.loadPage(0, EmptyLoadCallback)
            return
        }
        val update = {
            fragment.items.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        }
        if (isRefresh) {
            // The list is cleared before refreshPage because the update lambda only appends, so
            // only the new page remains.
            fragment.items.clear()
            fragment.refreshPage(list.size, update)
        } else {
            fragment.loadPage(list.size, update)
        }
    }
}
