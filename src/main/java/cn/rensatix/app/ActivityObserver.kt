package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.income.OrderSettledDetailActivity
import cn.cymenia.domin.bean.order.OrderSettlementBean

/** Lists the settled orders; with none, or on an error, the empty view shows. */
class ActivityObserver(private val activity: OrderSettledDetailActivity) : Observer<Resource<List<OrderSettlementBean>>> {
    override fun onChanged(res: Resource<List<OrderSettlementBean>>?) {
        val list: List<OrderSettlementBean> = if (res?.status == Resource.SUCCESS) res.data.orEmpty() else emptyList()
        if (list.isEmpty()) activity.adapter.setEmptyView(activity.emptyView)
        activity.adapter.setNewData(list)
    }
}
