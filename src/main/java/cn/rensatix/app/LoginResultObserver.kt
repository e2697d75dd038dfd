/*
 * Routes a successful login by its loginType. Type 0 posts a user status event and a refresh
 * event, reports the sign-in with the stored user id and closes the screen. Type 2 shows the
 * WeChat bind dialog with the access token and inviter code. Type 3 opens the invite code screen
 * with the token and closes this one. Any other type or status does nothing.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class LoginResultObserver(@JvmField val activity: LoginConfirmActivity) :
    Observer<Resource<UserInfoBean>> {
    override fun onChanged(it: Resource<UserInfoBean>?) {
        if (it?.status == 0) {
            when (it.data?.loginType) {
                0 -> {
                    EventBus.getDefault().post(UserStatusEvent(0))
                    EventBus.getDefault().post(RefreshEvent())
                    MobclickAgent.onProfileSignIn(UserPreferences.getInstance().userId)
                    activity.finish()
                }
                2 -> {
                    activity.showBindWeChatDialog(
                        it.data?.accessToken.orEmpty(), it.data!!.inviterCode.toString()
                    )
                }
                3 -> {
                    LoginInviteCodeActivity.start(activity, it.data?.accessToken.orEmpty())
                    activity.finish()
                }
            }
        }
    }
}
