/*
 * Permission callback for the login screen. Once permission is granted, it stores the device IMEI
 * on versions below Android Q, then acts on the clicked view id: it either starts WeChat login, or
 * validates the mobile number and opens the confirmation screen. A denial only shows a toast.
 */
package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.RegexUtils

class LoginClickListener2(private val activity: LoginActivity, private val clickId: Int) : PermissionCallback {
    override fun onPermissionGranted() {
        if (!isAndroidQOrAbove()) {
            val imei = PhoneUtils.getIMEI()
            LoginManager.instance.imei = imei
        }
        when (clickId) {
            me.jessyan.peach.shop.R.id.login_Wechat -> {
                activity.startWeChatLogin()
            }
            me.jessyan.peach.shop.R.id.next_Login -> {
                // An invalid number stops here with a toast, so the login screen stays open for
                // correction.
                if (!RegexUtils.isMobileSimple(activity.findViewById<EditText>(R.id.loginMobile).text.toString())) {
                    showToastById(R.string.toast_mobile_error)
                    return
                }
                LoginConfirmActivity.start(activity,
                        activity.findViewById<EditText>(R.id.loginMobile).text.toString(),
                        activity.mobileText,
                        activity.loginType)
                // Finishing after the start call closes the login screen, leaving the confirmation
                // screen in its place.
                activity.finish()
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }
}
