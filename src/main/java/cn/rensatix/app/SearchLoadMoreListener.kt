package cn.rensatix.app

import cn.cymenia.app.features.search.SearchResultActivity
import cn.cymenia.app.widget.vlayout.VirtualAdapter

/**
 * Loads the next page of search results.
 */
class SearchLoadMoreListener(private val activity: SearchResultActivity) : VirtualAdapter.OnLoadMoreListener {
    override fun onLoadMoreRequested() {
        activity.search(false, true)
    }
}
