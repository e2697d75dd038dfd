package cn.rensatix.app

/** The paging side of a list: whether a page is loading, and the request for the next one. */
interface LoadMoreDelegate {
    interface LoadMoreCallback {
        fun isLoading(): Boolean

        fun onLoadMore()
    }
}
