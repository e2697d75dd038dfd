package cn.rensatix.app

import cn.cymenia.app.features.adapter.InfiniteScrollListener

/** Posted by InfiniteScrollListener: asks its callback for the next page. */
class LoadMoreRunnable(private val listener: InfiniteScrollListener) : Runnable {
    override fun run() {
        InfiniteScrollListener.getLoadMoreCallback(listener).onLoadMore()
    }
}
