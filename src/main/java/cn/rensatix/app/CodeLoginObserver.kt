package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import org.greenrobot.eventbus.EventBus

/** Code login answered: a user without an inviter goes on to the inviter code screen, the others are logged in. */
class CodeLoginObserver(private val activity: LoginConfirmActivity) : Observer<Resource<UserInfoBean>> {
    override fun onChanged(rd: Resource<UserInfoBean>?) {
        activity.dismissProgress()
        if (rd?.status != 0) return
        val user = rd.data
        if (user?.inviterCode.isNullOrEmpty() && !user?.accessToken.isNullOrEmpty()) {
            LoginInviteCodeActivity.start(activity, StringUtils2.formatToken(user?.accessToken))
        } else {
            EventBus.getDefault().post(UserStatusEvent(0))
            EventBus.getDefault().post(RefreshEvent())
        }
        activity.finish()
    }
}
