/*
 * On a status-0 response, shows the server message as a toast if there is one, cancels the
 * countdown and closes the activity. Other statuses, or null, leave the screen open.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.UpdateMobileActivity

class UpdateMobileObserver(private val activity: UpdateMobileActivity) : Observer<ApiResponse<String>> {
    override fun onChanged(t: ApiResponse<String>?) {
        if (t?.status == 0) {
            t?.message?.showToast()
            activity.countdownViewModel.cancelCountdown()
            activity.finish()
        }
    }
}
