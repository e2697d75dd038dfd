package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.OrderSearchResultFragment
import cn.cymenia.domin.bean.order.OrderItemBean

/** Shows the orders found for the searched order number, or the empty view when none is found. */
class OrderSearchResultObserver(private val fragment: OrderSearchResultFragment) : Observer<Resource<List<OrderItemBean>>> {
    override fun onChanged(rd: Resource<List<OrderItemBean>>?) {
        val orders = if (rd?.status == Resource.SUCCESS) rd.data.orEmpty() else emptyList()
        if (orders.isEmpty()) fragment.orderAdapter.setEmptyView(fragment.emptyView)
        fragment.orderAdapter.setNewData(orders)
    }
}
