/*
 * A no-argument action that shows the real-name authentication sheet on ConfirmOrderActivity.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity

/**
 * 订单确认界面的Action
 */
class ConfirmOrderAction(val activity: ConfirmOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.showRealNameAuthSheet()
    }
}
