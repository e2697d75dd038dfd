package cn.rensatix.app

import android.app.Dialog
import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

/**
 * Click handler for the cancel-order popup. The fragment is held strongly for as long as the
 * listener lives.
 */
class OrderCancelClickListener(
    private val fragment: SelfEbussinessOrderFragment,
    private val bean: SelfEbussinessOrderListBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cancel is skipped when orderId is null, but the popup is still dismissed below.
        bean.orderId?.let(fragment::cancelOrder)
        val popup: Dialog? = fragment.popup
        popup?.dismiss()
    }
}
