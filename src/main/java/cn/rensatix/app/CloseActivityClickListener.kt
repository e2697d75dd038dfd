/*
 * Finishes the given OrderActivity whenever the view it is attached to is clicked.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.OrderActivity

/**
 * 关闭Activity的Click监听器
 */
class CloseActivityClickListener(val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
