package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import org.greenrobot.eventbus.EventBus

/** WeChat sign-in answered on the login screen: the user is logged in and the screen closes. */
class LoginUserInfoObserver(private val activity: LoginActivity) : Observer<Resource<UserInfoBean>> {
    override fun onChanged(rd: Resource<UserInfoBean>?) {
        if (rd?.status != 0) return
        rd.data?.accessToken?.takeIf { it.isNotEmpty() }?.let { UserPreferences.getInstance().token = it }
        EventBus.getDefault().post(UserStatusEvent(0))
        activity.finish()
    }
}
