/*
 * Runnable singleton that posts an IntWrapper(0) and then a RefreshEvent to the default EventBus.
 */
package cn.rensatix.app

import org.greenrobot.eventbus.EventBus

object StartupEventDispatcher : Runnable {
    override fun run() {
        EventBus.getDefault().post(IntWrapper(0))
        EventBus.getDefault().post(RefreshEvent())
    }

}
