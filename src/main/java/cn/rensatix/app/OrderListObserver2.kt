/*
 * Feeds pages of self-operated orders into the fragment's order list and adapter. forceRefresh
 * decides both which spinner stops and whether the list is cleared first.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Shows a page of self-operated orders: a refresh replaces the list, a further page is added. */
class OrderListObserver2(
    private val fragment: SelfEbussinessOrderFragment,
    private val forceRefresh: Boolean,
    private val isAdd: Boolean
) : Observer<Resource<List<SelfEbussinessOrderListBean>>> {
    override fun onChanged(rd: Resource<List<SelfEbussinessOrderListBean>>?) {
        val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
        // The spinner stops before the status check, so a failed request still ends it. A failure
        // leaves the list unchanged.
        if (forceRefresh) refresh.finishRefresh() else refresh.finishLoadMore()
        if (rd?.status != 0) return
        if (forceRefresh) fragment.orders.clear()
        fragment.orders.addAll(rd.data.orEmpty())
        fragment.adapter.notifyDataSetChanged()
    }
}
