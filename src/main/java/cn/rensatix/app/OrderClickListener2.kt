/*
 * Sends a click on an order row to the adapter's listener, along with the bound order, the row
 * position and the clicked view.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EbussinessOrdersOutAdapter
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

class OrderClickListener2(
    private val adapter: EbussinessOrdersOutAdapter,
    private val orderBean: SelfEbussinessOrderListBean,
    private val viewHolder: EbussinessOrdersOutAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The position is read when the click happens. If the listener is null, the click does
        // nothing.
        adapter.listener?.onAction(orderBean, viewHolder.adapterPosition, view)
    }
}
