/*
 * Reacts to a user-info result on the account security screen. A status of 0 marks the WeChat row
 * as authorized and posts UserStatusEvent(0). Any other status, or a null resource, resets the
 * stored WeChat open and union IDs instead.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.AccountSecurityActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import org.greenrobot.eventbus.EventBus

class AccountSecurityObserver(val activity: AccountSecurityActivity) : Observer<Resource<UserInfoBean>> {
    override fun onChanged(rd: Resource<UserInfoBean>?) {
        if (rd?.status == 0) {
            showToast("")
            val wechatView = activity.findViewById<TextView>(R.id.wechat)
            wechatView.text = activity.getString(R.string.account_authorized)
            EventBus.getDefault().post(UserStatusEvent(0))
        } else {
            UserPreferences.getInstance().wxAppOpenId = ""
            UserPreferences.getInstance().wxUnionId = ""
        }
    }
}
