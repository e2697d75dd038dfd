/*
 * On click, cancels the bound order when it has an id, then dismisses the fragment's popup in
 * either case.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderFragment
import cn.cymenia.domin.bean.order.SelfEbussinessOrderListBean

class SelfOrderClickListener(private val fragment: SelfEbussinessOrderFragment, private val bean: SelfEbussinessOrderListBean) : View.OnClickListener {
    override fun onClick(v: View) {
        bean.orderId?.also { fragment.cancelOrder(it) }
        fragment.popup?.dismiss()
    }

}
