/*
 * Handles a click for one list row. It reads the order at the captured position in the adapter's
 * data, sends a confirm request for its id through the fragment, and then dismisses the fragment's
 * popup.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.mine.orders.HaiTaoOrderFragment
import cn.cymenia.app.navigation.mine.orders.adapter.OrdersHaiTaoListAdapter
import cn.cymenia.domin.bean.order.HaiTaoOrderItemBean

class HaiTaoOrderClickListener (
    private val fragment: HaiTaoOrderFragment,
    private val mAdapter: OrdersHaiTaoListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The position is fixed when the listener is made, so the click acts on whatever item sits
        // there at click time.
        val orderId = (mAdapter.data[position] as HaiTaoOrderItemBean).orderId
        orderId?.let {
            fragment.sendConfirmRequest(it)
        }
        // The popup is dismissed even when orderId is null.
        fragment.popup?.dismiss()
    }
}
