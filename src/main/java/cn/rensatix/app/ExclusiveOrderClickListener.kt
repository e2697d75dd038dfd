/*
 * Forwards a click on an exclusive-order item to the adapter's listener, passing that item's bean;
 * nothing happens when no listener is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.vip.VipExclusiveOrderItemAdapter
import cn.cymenia.domin.bean.order.VipRightsOrderBean

class ExclusiveOrderClickListener (val adapter: VipExclusiveOrderItemAdapter, val bean: VipRightsOrderBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemAction(v!!,bean)
    }
}
