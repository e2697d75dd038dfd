/*
 * Posts IntWrapper(1) first, then an event carrying the url's platform query value, in that order.
 */
package cn.rensatix.app

import org.greenrobot.eventbus.EventBus

class PlatformDataRunnable(private val url:String) : Runnable {
    override fun run() {
        EventBus.getDefault().post(IntWrapper(1))
        val platform = NavigationHelper.getQueryParam(url, "platform=")
        EventBus.getDefault().post(AutoDisposeService(platform))
    }
}
