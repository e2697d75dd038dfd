package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

/** "Confirm receipt" in the order list's popup: confirms the order, then closes the popup. */
class ReceiptConfirmClickListener(
    private val fragment: SelfEbussinessOrderFragment,
    private val order: SelfEbussinessOrderListBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        order.orderId?.let { fragment.confirmOrder(it) }
        fragment.popup?.dismiss()
    }
}
