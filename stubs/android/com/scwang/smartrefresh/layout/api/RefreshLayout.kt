// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout; Maven
// Central serves only 2.x, under another package): what the listeners get back to finish with.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout {
    fun finishRefresh(delayed: Int = 0): RefreshLayout

    fun finishLoadMore(delayed: Int = 0): RefreshLayout

    fun setEnableLoadMore(enabled: Boolean): RefreshLayout
}
