package cn.rensatix.app

import cn.cymenia.app.features.authentication.login.LoginConfirmActivity

/** Runs shortly after the code screen opens: focuses the pin field and shows the keyboard. */
class StartupRunnable(private val activity: LoginConfirmActivity) : Runnable {
    override fun run() {
        val pinField = activity.findViewById<android.view.View>(R.id.verify_Code) ?: return
        pinField.requestFocus()
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(pinField)
    }
}
