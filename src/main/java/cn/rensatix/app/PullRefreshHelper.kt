/*
 * Wraps a SwipeRefreshLayout. setup stores the layout and callback and connects the refresh
 * gesture to the callback, and the other methods set or read the refreshing and enabled state.
 * Before setup every call does nothing, and isRefreshing returns false.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PullRefreshHelper {

    private var refreshLayout: SwipeRefreshLayout? = null
    private var callback: RefreshCallback? = null

    interface RefreshCallback {
        fun onRefresh()
    }

    // 初始化下拉刷新
    fun setup(refreshLayout: SwipeRefreshLayout, callback: RefreshCallback) {
        this.refreshLayout = refreshLayout
        this.callback = callback
        bindRefreshListener()
    }

    private fun bindRefreshListener() {
        refreshLayout?.setOnRefreshListener {
            callback?.onRefresh()
        }
    }

    // 设置下拉刷新状态
    fun setRefreshing(refreshing: Boolean = true) {
        refreshLayout?.let {
            it.isRefreshing = refreshing
            // Focus is requested on every state change, both on and off.
            it.requestFocus()
        }
    }

    // 启用/禁用下拉刷新
    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.isEnabled = enabled
    }

    // 获取刷新状态
    fun isRefreshing(): Boolean {
        return refreshLayout?.isRefreshing ?: false
    }
}
