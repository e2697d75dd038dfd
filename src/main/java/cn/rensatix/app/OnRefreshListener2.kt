package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.orders.OrdersAllFragment

/** Pull-to-refresh on the orders of one type and state: reloads them from the first page. */
class OnRefreshListener2(private val fragment: OrdersAllFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadOrders(true, false)
    }
}
