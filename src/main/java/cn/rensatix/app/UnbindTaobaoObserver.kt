package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.SettingActivity

/** The Taobao authorisation was removed: the settings label shows it as not authorised. */
class UnbindTaobaoObserver(private val activity: SettingActivity) : Observer<Resource<String?>> {
    override fun onChanged(rd: Resource<String?>?) {
        rd?.message?.showToast()
        if (rd?.status == 0) {
            UserPreferences.getInstance().relationId = ""
            activity.findViewById<android.widget.TextView>(R.id.taobaoAuth)?.text =
                activity.getString(R.string.account_no_authority)
        }
    }
}
