/*
 * Link span for the login screen. Clicks observe the analytics login state through one reused
 * observer, and the link is drawn in a fixed color without an underline.
 */
package cn.rensatix.app

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.cymenia.app.features.authentication.login.LoginActivity

class LoginClickableSpan(val activity: LoginActivity) : ClickableSpan() {
    private val loginStateObserver = LoginStateObserver(this)

    override fun onClick(widget: View) {
        // Each click re-registers the single loginState observer, with the activity as lifecycle owner.
        Analytics.instance.loginState.removeObserver(loginStateObserver)
        // Removing the observer first keeps it from being added twice.
        Analytics.instance.loginState.observe(activity, loginStateObserver)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#248CD2")
        ds.isUnderlineText = false
    }
}
