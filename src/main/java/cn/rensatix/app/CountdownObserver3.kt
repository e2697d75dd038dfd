package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity

/** Shows the SMS code countdown on the resend button: disabled while running (status 0), enabled when done. */
class CountdownObserver3(private val activity: LoginConfirmActivity) : Observer<Resource<Long?>?> {
    override fun onChanged(rd: Resource<Long?>?) {
        val resend = activity.findViewById<TextView>(R.id.reSendCode) ?: return
        when (rd?.status) {
            0 -> {
                resend.isClickable = false
                resend.text = activity.getString(R.string.resend_in, rd.data.toString())
            }
            2 -> {
                resend.isClickable = true
                resend.text = activity.getString(R.string.get_sms_code)
            }
        }
    }
}
