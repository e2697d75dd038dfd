package cn.rensatix.app

import cn.cymenia.app.navigation.mine.orders.selfebussiness.ui.SelfEbussinessOrderDetailActivity
import cn.cymenia.app.widget.countdown.CountdownView

/** When the time to pay runs out, the order is read again to show its new state. */
class CountdownEndListener(private val activity: SelfEbussinessOrderDetailActivity) : CountdownView.OnCountdownEndListener {
    override fun onEnd(cv: CountdownView?) {
        activity.requestOrderDetail(activity.orderId)
    }
}
