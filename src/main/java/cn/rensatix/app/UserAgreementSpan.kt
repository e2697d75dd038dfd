package cn.rensatix.app

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity

/** The user agreement link under a sign-in button: opens the agreement page. */
class UserAgreementSpan(val activity: FragmentActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppRepository.instance.getRegisterProtocol().observe(activity, RegisterProtocolObserver2(this))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#248CD2")
        ds.isUnderlineText = false
    }
}
