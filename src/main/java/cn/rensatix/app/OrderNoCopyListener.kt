/*
 * Click handler that copies the order number and shows a toast; a null order copies the text
 * "null".
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.bean.order.OrderItemBean

class OrderNoCopyListener(private val orderItem: OrderItemBean?) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClipboardUtils.copyText(orderItem?.orderNo.toString())
        showToastById(R.string.order_no_copy_completed)
    }
}
