package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.register.RegisterActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

/** The result of registering: the server's message shows, and the registered user is signed in and moved on as after a login. */
class RegisterObserver(private val activity: RegisterActivity) : Observer<Resource<UserInfoBean>> {
    override fun onChanged(rd: Resource<UserInfoBean>?) {
        rd?.message?.showToast()
        if (rd?.status != 0) return
        EventBus.getDefault().post(UserStatusEvent(0))
        EventBus.getDefault().post(RefreshEvent())
        MobclickAgent.onProfileSignIn(UserPreferences.getInstance().userId)
        activity.finish()
    }
}
