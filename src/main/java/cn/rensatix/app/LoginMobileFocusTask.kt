package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.features.authentication.login.LoginActivity

class LoginMobileFocusTask(@JvmField val activity: LoginActivity) : Runnable {

    override fun run() {
        // The cast is nullable, so a missing loginMobile view passes null to showKeyboard, which then does nothing.
        activity.showKeyboard(activity.findViewById<EditText>(R.id.loginMobile))
    }
}
