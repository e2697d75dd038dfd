/*
 * Reports a row click to the adapter's listener, passing the position captured at construction and
 * the item read at click time; a null listener means nothing happens.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersSummaryOtherAdapter
import cn.cymenia.domin.bean.order.OtherOrdersBean

class OrderItemClickListener(
    val adapter: OrdersSummaryOtherAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener?.onItemClick(
            adapter.items[position], position
        )
    }

}
