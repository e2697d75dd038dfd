package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.search.SearchResultActivity

class SearchRefreshListener(private val activity: SearchResultActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Each swipe calls search(true, false) without checking for a load in progress.
        activity.search(true, false)
    }
}
