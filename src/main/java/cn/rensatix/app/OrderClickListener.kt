/*
 * Forwards a click to the adapter's listener with the bound bean, the holder's position read at
 * click time, and the clicked view; nothing happens without a listener.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EbussinessOrdersOutAdapter
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

class OrderClickListener(
    val adapter: EbussinessOrdersOutAdapter,
    val bean: SelfEbussinessOrderListBean,
    val holder: EbussinessOrdersOutAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onAction(bean, holder.adapterPosition, v)
    }
}
