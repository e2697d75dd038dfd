package cn.rensatix.app

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.cymenia.app.features.authentication.login.LoginActivity

/** The registration agreement link on the login screen: opens the agreement page. */
class RegistrationAgreementSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        UserAgreementSpan(activity).onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#248CD2")
        ds.isUnderlineText = false
    }
}
