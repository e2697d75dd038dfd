/*
 * Reacts to the send-code response. Status 0 shows the resend countdown view and starts the
 * countdown. Any other status, or a null response, hides that view instead.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity

class LoginCodeObserver(private val activity: LoginConfirmActivity) : Observer<ApiResponse<String>> {
    override fun onChanged(t: ApiResponse<String>?) {
        if (t?.status == 0) {
            ViewUtils.show(activity.findViewById<TextView>(R.id.reSendCountDown))
            activity.startCountdown()
        } else {
            ViewUtils.hide(activity.findViewById<TextView>(R.id.reSendCountDown))
        }
    }
}
