/*
 * Handles a notification message from the Umeng message SDK. When the ticker is non-empty, it is
 * parsed as JSON into a GeneralAdsBean and opened through NavigationHelper. An empty ticker just
 * launches SplashActivity.
 */
package cn.rensatix.app

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.cymenia.app.features.launch.SplashActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.blankj.utilcode.util.GsonUtils
import com.umeng.message.UHandler
import com.umeng.message.entity.UMessage

class NotificationClickHandler : UHandler {
    override fun handleMessage(context: Context?, message: UMessage?) {
        if (message == null) return
        // Nothing is done when clickOrDismiss is false.
        if (message.clickOrDismiss) {
            if (!TextUtils.isEmpty(message.ticker)) {
                var bean: GeneralAdsBean?
                try {
                    bean = GsonUtils.fromJson(message.ticker, GeneralAdsBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    bean = null
                }
                Logger.debug("NotificationClick-->$bean")
                if (bean != null && context != null) NavigationHelper.openJump(context, bean, true)
            } else {
                if (context != null) {
                    context.startActivity(Intent(context, SplashActivity::class.java).apply {
                        // NEW_TASK is required because context may not be an Activity, and
                        // starting an activity from a non-Activity context without this flag
                        // throws.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        }

    }
}
