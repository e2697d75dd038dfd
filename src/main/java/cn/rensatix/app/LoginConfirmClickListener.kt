/*
 * Confirm-button handler after login. It closes and releases the dialog, broadcasts a refresh,
 * then sends the user to invite-code entry or completes sign-in; both paths finish the activity.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.features.authentication.login.LoginConfirmActivity
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity

import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

class   LoginConfirmClickListener (
    val activity: LoginConfirmActivity,
    val userToken: String,
    val inviteCode: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.getDialog()?.dismiss()
        // Dropping the reference stops the activity from holding a dismissed dialog.
        activity.setDialog(null)
        EventBus.getDefault().post(RefreshEvent())
        // userToken为"null"或空时需要输入邀请码
        if (userToken == "null" || userToken.isEmpty()) {
            // inviteCode goes through ViewUtils.toNonNullString before it is handed to the next
            // screen.
            LoginInviteCodeActivity.start(
                activity,
                ViewUtils.toNonNullString(inviteCode)
            )

            activity.finish()
        } else {
            // 发送用户状态消息
            EventBus.getDefault().post(UserStatusEvent(0))
            // On this path RefreshEvent is posted a second time, after UserStatusEvent(0).
            EventBus.getDefault().post(RefreshEvent())

            // Records the stored userId as the signed-in analytics profile.
            MobclickAgent.onProfileSignIn(UserPreferences.getInstance().userId)
            activity.finish()
        }
    }
}
