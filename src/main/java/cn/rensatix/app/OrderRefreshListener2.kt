/*
 * Each swipe-to-refresh gesture reloads the fragment's orders by calling loadOrders with true and
 * false.
 */
package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.navigation.mine.orders.HaiTaoOrderFragment

class OrderRefreshListener2(
    private val fragment: HaiTaoOrderFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadOrders(true, false)
    }
}
