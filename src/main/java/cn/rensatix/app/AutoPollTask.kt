/*
 * Timer task whose run posts a PurchaseNoticeTask wrapping itself to the poll view, moving the
 * work off the timer thread and handing over the activity, interval, list and adapter.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.FindGoodsSlideVideoActivity
import cn.cymenia.app.navigation.circle.adapter.ScrollItemAdapter
import cn.cymenia.app.widget.AutoPollRecycleView

import java.util.ArrayList
import java.util.TimerTask

class AutoPollTask(
    val activity: FindGoodsSlideVideoActivity,
    val view: AutoPollRecycleView,
    val time: Long,
    val targetLoginStates: ArrayList<*>,
    val adapter: ScrollItemAdapter
) : TimerTask() {
    override fun run() {
        // 投递到视图所在线程执行
        view.post(PurchaseNoticeTask(this))
    }
}
