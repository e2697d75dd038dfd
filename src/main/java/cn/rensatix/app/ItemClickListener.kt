package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersSummaryMainAdapter

/** A tap on an order summary row: tells the adapter's listener which item and row. */
class ItemClickListener(
    private val adapter: OrdersSummaryMainAdapter,
    private val item: SummaryItem,
    private val holder: OrdersSummaryMainAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onItemClick(item, holder.adapterPosition)
    }
}
