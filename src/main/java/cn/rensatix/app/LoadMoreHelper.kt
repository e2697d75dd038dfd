package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.adapter.InfiniteScrollListener

/** Asks the callback for the next page when the list is scrolled near its end. */
class LoadMoreHelper {
    interface Callback : LoadMoreDelegate.LoadMoreCallback

    fun attach(recyclerView: RecyclerView, callback: Callback) {
        val layoutManager = recyclerView.layoutManager ?: return
        recyclerView.addOnScrollListener(InfiniteScrollListener(layoutManager, callback))
    }
}
