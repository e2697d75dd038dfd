/*
 * The clickable privacy link on the sign-in screen. Each tap observes the app's register-protocol
 * data and opens its privacy URL in CommonWebActivity; the link is drawn in a fixed blue with no
 * underline.
 */
package cn.rensatix.app

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.webview.CommonWebActivity

/** The privacy policy link on the sign-in screen: opens the privacy page. */
class PrivacyAgreementSpan(private val activity: AuthActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Observes with the activity as lifecycle owner, so the page opens once data is delivered
        // while the activity is started; a null answer becomes an empty URL.
        AppRepository.instance.getRegisterProtocol().observe(activity) {
            CommonWebActivity.start(activity, ViewUtils.nullToEmpty(it?.privacyProtocol), false)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#248CD2")
        ds.isUnderlineText = false
    }
}
