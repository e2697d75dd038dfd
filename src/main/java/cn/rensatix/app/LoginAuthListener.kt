/*
 * Handles the result of a third-party authorization started from LoginConfirmActivity. A completed
 * result that carries an openid stores the openid and unionid in UserPreferences and asks the
 * activity to bind the account with the nickname and avatar. Completion without an openid, an
 * error and a cancel all show a toast, then close the activity; when no usable invite code is held
 * they first open LoginInviteCodeActivity with the page source.
 */
package cn.rensatix.app

import android.text.TextUtils
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginAuthListener(
    val activity: LoginConfirmActivity, val inviteCode: String,
    val pageSource: String
) :
    UMAuthListener {
    override fun onStart(share_media: SHARE_MEDIA) {

    }

    override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: MutableMap<String, String>) {
        // Logs only the key names of the result map, not their values.
        map.forEach {
            Logger.log("key--${it.key}")
        }
        val openid = map["openid"]
        val unionid = map["unionid"]
        // A missing nickname or avatar becomes an empty string, so binding still goes ahead
        // without them.
        val nickName = map["name"] ?: ""
        val avatar = map["profile_image_url"] ?: ""
        // Success is decided by openid alone; a missing unionid is stored as an empty string.
        if (!TextUtils.isEmpty(openid)) {
            UserPreferences.getInstance().wxAppOpenId = openid.nullToEmpty()
            UserPreferences.getInstance().wxUnionId = unionid.nullToEmpty()
            // Passes the values just written to UserPreferences, so the activity receives the same
            // strings that were stored.
            activity.bindWeChatAccount(
                unionId = UserPreferences.getInstance().wxUnionId,
                openId = UserPreferences.getInstance().wxAppOpenId,
                nickName = nickName,
                avatarPicture = avatar
            )
        } else {
            showToastById(R.string.toast_auth_fail)
            // The literal text "null" counts as no invite code, the same as an empty string.
            if (inviteCode == "null" || inviteCode.isEmpty()) {
                LoginInviteCodeActivity.start(activity, pageSource.nullToEmpty())
                activity.finish()
            } else activity.finish()
        }

    }

    /**
     * Takes the same route as a completion without openid, after printing the stack trace.
     */
    override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
        throwable.printStackTrace()
        showToastById(R.string.toast_auth_fail)
        if (inviteCode == "null" || inviteCode.isEmpty()) {
            LoginInviteCodeActivity.start(activity, pageSource.nullToEmpty())
            activity.finish()
        } else activity.finish()
    }

    override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
        // Uses the cancel toast instead of the failure toast; the routing that follows is the
        // same.
        showToastById(R.string.toast_auth_cancel)
        if (inviteCode == "null" || inviteCode.isEmpty()) {
            LoginInviteCodeActivity.start(activity, pageSource.nullToEmpty())
            activity.finish()
        } else activity.finish()
    }
}
