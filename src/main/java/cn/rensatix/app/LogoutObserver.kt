package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.SettingActivity

/** Logged out on the server: cookies and the analytics profile are cleared and the main screen comes back. */
class LogoutObserver(private val activity: SettingActivity) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status == 0) {
            activity.clearUserData()
            activity.restartMainFlow()
        } else {
            rd?.message?.showToast()
        }
    }
}
