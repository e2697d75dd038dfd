/*
 * Forwards a click on an order view to the adapter's listener, passing the bound bean, the
 * holder's position and the clicked view.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EbussinessOrdersOutAdapter
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

class EbussinessOrderClickListener(val adapter: EbussinessOrdersOutAdapter, val bean: SelfEbussinessOrderListBean, val holder: EbussinessOrdersOutAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
         // The position is read when the click happens, and nothing is called when the listener is
         // null.
         adapter.listener?.onAction(bean, holder.adapterPosition, v)
    }
}
