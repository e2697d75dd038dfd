/*
 * Observes the invite-code login result. On code 0 it posts UserStatusEvent(0) and RefreshEvent,
 * records the sign-in with MobclickAgent, asks ActivityUtils to finish activities other than
 * MainActivity, and finishes this one. Any other code, or a null resource, shows the message as a
 * toast.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class LoginInviteCodeObserver(
    @JvmField val activity: LoginInviteCodeActivity
) : Observer<Resource<UserInfoBean>> {
    override fun onChanged(rd: Resource<UserInfoBean>?) {
        if (rd?.code == 0) {
            EventBus.getDefault().post(UserStatusEvent(0))
            EventBus.getDefault().post(RefreshEvent())
            //友盟个人中心
            MobclickAgent.onProfileSignIn(UserPreferences.getInstance().userId)
            //关闭其他页面
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
            activity.finish()
        } else {
            showToast(rd?.message.orEmptyText())
        }
    }
}
