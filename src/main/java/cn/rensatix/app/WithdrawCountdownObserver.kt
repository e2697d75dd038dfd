/*
 * On a Resource with code 0, starts the activity's countdown and observes it, with the activity as
 * lifecycle owner; null or other codes are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity

class WithdrawCountdownObserver(val activity: WithdrawActivity) : Observer<Resource<String>> {

    override fun onChanged(rd: Resource<String>?) {
        if (rd?.code == 0) {
            activity.mCountDownViewModel.startCountdown()
                .observe(activity,SmsCodeCountdownObserver(this))
        }
    }

}
