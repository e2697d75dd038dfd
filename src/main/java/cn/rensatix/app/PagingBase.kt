/*
 * Base request carrying paging parameters: pageSize defaults to PAGE_SIZE (20) and pageNo starts
 * at 1.
 */
package cn.rensatix.app

open class PagingBase : EmptyRequest() {
    companion object {
        const val PAGE_SIZE: Int = 20
    }

    var pageSize: Int = PAGE_SIZE
    var pageNo = 1

    /**
     * 参数处理
     */
    fun setPagingParams(pullRefresh: Boolean, loadMore: Boolean = false) {
        // A pull-refresh resets to page 1 and every other call advances one page, so two
        // load-mores after a refresh request page 3.
        if (pullRefresh) {
            pageNo = 1
        } else {
            pageNo++
        }
    }
}
