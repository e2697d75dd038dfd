/*
 * A click on an expandable order row stores that row as the binder's selection and rebinds every
 * row. It then passes the row text to the listener, if one is set.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.OrderExpandBinder

internal class OrderExpandClickListener(
    private val binder: OrderExpandBinder,
    private val holder: OrderExpandBinder.ViewHolder,
    private val text: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        binder.selectedPosition = holder.layoutPosition
        // The selection is stored before the refresh, so the rebind already sees the new position.
        binder.adapter.notifyDataSetChanged()
        binder.listener?.onSelect(text)
    }
}
