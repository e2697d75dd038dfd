/*
 * Applies one page of a fan ranking to the fragment's item list and redraws the RecyclerView.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.fans.FansFragment
import cn.cymenia.domin.bean.mine.FansBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Shows one page of a fan ranking: a refresh replaces the list, a load-more appends to it. */
class FansDataObserver(private val fragment: FansFragment, private val refresh: Boolean, private val loadMore: Boolean) :
    Observer<Resource<List<FansBean>>> {
    override fun onChanged(res: Resource<List<FansBean>>?) {
        fragment.dismissProgress()
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
        // Both spinners stop before the status check, so they end even when the request failed.
        if (refresh) layout?.finishRefresh()
        if (loadMore) layout?.finishLoadMore()
        // On failure the list is left as it was. Past this line res is non-null, since a null res
        // fails the check.
        if (res?.status != 0) return
        if (refresh) fragment.items.clear()
        res.data?.let { fragment.items.addAll(it) }
        // The whole list is redrawn because a refresh may have replaced every row.
        fragment.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fansRv)?.adapter?.notifyDataSetChanged()
    }
}
