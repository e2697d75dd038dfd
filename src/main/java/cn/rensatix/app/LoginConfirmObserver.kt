/*
 * Handles the user-info response after login confirmation; only status 0 with a non-null loginType
 * is acted on. Type 0 shows a toast, stores the token, posts status and refresh events over
 * EventBus, records the sign-in with Umeng analytics and closes the dialog. It then finishes, or
 * first opens the invite-code screen when there is no inviter code. Type 3 goes straight to the
 * invite-code screen, and other types change nothing.
 */
package cn.rensatix.app

import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity
import cn.cymenia.domin.bean.user.UserInfoBean
import com.umeng.analytics.MobclickAgent

class LoginConfirmObserver(private val activity: LoginConfirmActivity ) : Observer<ApiResponse<UserInfoBean>> {
    override fun onChanged(data: ApiResponse<UserInfoBean>?) {
        if (data?.status == 0) {
            data.data?.loginType?.let {
                when(it){
                    0 -> {
                        "绑定成功".showToast()
                        // The token is saved before the events are posted, so subscribers that
                        // read UserPreferences see the new value.
                        UserPreferences.getInstance().token = data.data!!.accessToken.toString()
                        EventBus.getDefault().post(UserStatusEvent(0))
                        EventBus.getDefault().post(RefreshEvent())
                        //统计登录
                        MobclickAgent.onProfileSignIn(
                            UserPreferences.getInstance().userId
                        )
                        val dialog = activity.getDialog()
                        dialog?.dismiss()
                        // The activity's dialog reference is cleared after dismissing.
                        activity.setDialog(null)
                        // toString turns a null inviterCode into the text "null", hence that
                        // check; an existing code skips the invite step.
                        if (data.data!!.inviterCode.toString() != "null" && data.data!!.inviterCode.toString().isNotEmpty()) {
                            activity.finish()
                        } else {
                            LoginInviteCodeActivity.start(
                                activity,
                                StringUtils2.formatToken(data.data!!.accessToken)
                            )
                            activity.finish()
                        }
                    }
                    // Type 3 skips storing the token, the events and analytics; the access token
                    // goes only to the invite-code screen, formatted.
                    3 -> {
                        LoginInviteCodeActivity.start(
                            activity,
                            StringUtils2.formatToken(data.data!!.accessToken)
                        )
                        activity.finish()
                    }
                }
            }

        }
    }
}
