/*
 * Watches downward scrolls of a RecyclerView and posts a load-more task once the first visible
 * position comes near the end of the data. It reads positions from linear or staggered layout
 * managers and does nothing while the callback reports a load in progress.
 */
package cn.cymenia.app.features.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.rensatix.app.LoadMoreDelegate
import cn.rensatix.app.LoadMoreRunnable

class InfiniteScrollListener(
        private val layoutManager: RecyclerView.LayoutManager,
        private val loadMoreCallback: LoadMoreDelegate.LoadMoreCallback
) : RecyclerView.OnScrollListener() {
    private val loadMoreRunnable = LoadMoreRunnable(this)

    override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
    ) {
        if (dy < 0) return
        if (loadMoreCallback.isLoading()) return

        val itemCount = layoutManager.itemCount

        // For staggered grids the smallest first-visible position across spans is used; any other
        // layout manager gives null, so it never triggers loading.
        val lastVisibleItem: Int? = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {

                val lastVisibleItemPositions = layoutManager
                        .findFirstVisibleItemPositions((null))
                lastVisibleItemPositions.min()

            }
            else -> null
        }

        // Example: with 20 items, 8 attached children and first visible position 11, the check is
        // 12 <= 12, so loading starts.
        if (lastVisibleItem != null &&
                itemCount - recyclerView.childCount <= lastVisibleItem + START_INDEX) {
            // Posting runs the task after the current scroll callback rather than inside it.
            recyclerView.post(loadMoreRunnable)
        }
    }

    companion object {

        private const val START_INDEX = 1

        @JvmStatic
        fun getLoadMoreCallback(
                listener: InfiniteScrollListener
        ) = listener.loadMoreCallback
    }
}
