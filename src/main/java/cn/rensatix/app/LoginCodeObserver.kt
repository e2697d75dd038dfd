package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity

class LoginCodeObserver<T>(private val activity: LoginConfirmActivity) : Observer<ApiResponse<String>> {
    override fun onChanged(t: ApiResponse<String>?) {
        // A null response or any nonzero code hides the resend countdown instead of starting it.
        if (t?.code == 0) {
            ViewUtils.show(activity.findCachedViewById(R.id.reSendCountDown) as TextView)
            LoginConfirmActivity.startCountdown(activity)
        } else {
            ViewUtils.hide(activity.findCachedViewById(R.id.reSendCountDown) as TextView)
        }
    }
}
