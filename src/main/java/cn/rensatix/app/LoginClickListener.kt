package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.authentication.register.RegisterActivity

/** "Log in" on the register screen: opens the login screen and closes registration. */
class LoginClickListener(private val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        LoginActivity.launch(activity, LoginActivity.LOGIN_FROM_NORMAL)
        activity.finish()
    }
}
