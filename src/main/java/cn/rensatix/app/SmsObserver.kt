package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.register.RegisterActivity

/** The register screen's SMS code was sent: starts the countdown, or shows the error. */
class SmsObserver(private val activity: RegisterActivity) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        activity.dismissProgress()
        if (rd?.status == 0) activity.startCountdown() else rd?.message?.showToast()
    }
}
