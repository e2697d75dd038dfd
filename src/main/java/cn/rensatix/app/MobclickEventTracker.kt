/*
 * Logs each event array, then reports it through MobclickAgent with one or two strings; arrays of
 * any other size, including empty ones, are only logged.
 */
package cn.rensatix.app

import android.content.Context
import com.umeng.analytics.MobclickAgent

/*数据收集组件*/
class MobclickEventTracker : Tracker{
    override fun requestPermissions(context: Context, event: Array<String>) {
        Logger.c("Tracer MobclickAgentTrace -->" + event.contentToString())
        when (event.size) {
            1 -> MobclickAgent.onEvent(context, event[0])
            2 -> MobclickAgent.onEvent(context, event[0], event[1])
        }
    }
}
