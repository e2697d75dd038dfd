/*
 * Click handler that asks the order detail activity to cancel the order named in its intent, then
 * dismisses the activity's dialog if one exists.
 */
package cn.rensatix.app

import android.app.Dialog
import android.view.View

import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity

class OrderDetailRefreshListener(private val activity: SelfEbussinessOrderDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An intent without "orderid" yields 0.
        activity.requestCancel(activity.intent.getIntExtra("orderid", 0))
        val dialog: Dialog? = activity.dialog
        dialog?.dismiss()
    }
}
