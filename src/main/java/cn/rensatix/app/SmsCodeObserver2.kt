package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.UpdateMobileActivity

/** The SMS code for a new mobile number was sent: the countdown starts on the send button. */
class SmsCodeObserver2(val activity: UpdateMobileActivity) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        activity.dismissProgress()
        if (rd?.status == 0) {
            activity.countdownViewModel.startCountdown().observe(activity, SendSmsCodeObserver<Any>(this))
        } else {
            rd?.message?.showToast()
        }
    }
}
