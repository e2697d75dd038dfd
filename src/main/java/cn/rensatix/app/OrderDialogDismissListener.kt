package cn.rensatix.app

import android.app.Dialog
import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity

/**
 * OrderDialogDismissListener 类实现了 OnClickListener 接口，用于处理点击事件，以关闭订单详情页面中的相关对话框。
 *
 * @param activity 订单详情页面的 Activity 实例，用于获取对话框并关闭它。
 */
class OrderDialogDismissListener(val activity: SelfEbussinessOrderDetailActivity) :
    View.OnClickListener {
    /**
     * 处理视图的点击事件。
     *
     * @param view 被点击的视图实例。
     */
    override fun onClick(view: View?) {
        // The dialog is looked up on every click. When it is null, the click does nothing.
        val dialog: Dialog? = activity.dialog
        dialog?.dismiss()
    }
}
