/*
 * On swipe-to-refresh, asks the OrderFragment to reload its orders by calling requestOrders(true,
 * false).
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cymenia.app.navigation.mine.orders.OrderFragment

/**
 * @description: 订单刷新
 */
class OrderRefreshListener(private val fragment: OrderFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requestOrders(true, false)
    }
}
