/*
 * Starts an order search from the key the user typed, or shows a toast when the key is empty.
 */
package cn.rensatix.app

import android.view.View
import android.widget.EditText
import cn.cymenia.app.navigation.mine.orders.OrderSearchFragment
import cn.cymenia.app.navigation.mine.orders.OrderSearchResultFragment

class OrderSearchClickListener(
    val fragment: OrderSearchFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val orderKey = fragment.requireView().findViewById<EditText>(R.id.orderSearchKey).text.toString()
        // Only a zero-length key is rejected, so a key of only spaces is still searched.
        if (orderKey.isNotEmpty()) {
            // The search fragment is popped before the result fragment is started with the key.
            fragment.pop()
            fragment.start(
                OrderSearchResultFragment.newInstance(
                    orderKey
                )
            )
        } else {
            showToastById(R.string.search_order)
        }
    }
}
