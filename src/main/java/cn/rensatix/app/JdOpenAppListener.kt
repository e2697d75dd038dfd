/*
 * Handles status callbacks from the open-app action. States -1100, 0, 2 and 4 only log a message.
 * State 3 opens the keyword in the common web activity instead. Every state, including unlisted
 * ones, ends by calling cancelJdTask on the activity.
 */
package cn.rensatix.app

import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.webview.CommonWebActivity
import com.kepler.jd.Listener.OpenAppAction

class JdOpenAppListener(
    private val activity: CpsGoodsInterceptActivity,
    private val keyword: String
) : OpenAppAction {
    override fun onStatus(state: Int, url: String?) {
        if (state == -1100) {
            Logger.log("网络异常")
            activity.cancelJdTask()
        } else if (state == 0) {
            Logger.log("正常")
            activity.cancelJdTask()
        } else if (state == 2) {
            Logger.log("协议错误")
            activity.cancelJdTask()
        } else if (state == 3) {
            CommonWebActivity.start(activity, ViewUtils.orEmpty(keyword))
            activity.cancelJdTask()
        } else if (state == 4) {
            Logger.log("不在白名单")
            activity.cancelJdTask()
        } else {
            activity.cancelJdTask()
        }
    }

}
