/*
 * Maps the numeric code of each MessageEvent to UI actions on the host BaseViewModelActivity:
 * showing or hiding the progress dialog, finishing, toasting, sending the user to login, or
 * signalling that the view model is ready.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.base.ui.BaseViewModelActivity
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.navigation.MainActivity

import com.blankj.utilcode.util.ActivityUtils

class ActivityStateObserver<T> constructor(val activity: BaseViewModelActivity) :
    Observer<MessageEvent?> {
    override fun onChanged(code: MessageEvent?) {
        // A null event or a code outside 1 to 6 does nothing.
        when (code?.code) {
            1 -> activity.showProgressDialog()
            2 -> activity.dismissProgress()
            4 -> {
                activity.dismissProgress()
                activity.finish()
            }
            // code is non-null here because its code matched 3.
            3 -> code!!.content.showToast0()
            5 -> {
                // If MainActivity is on top, the current activity stays open and AuthActivity
                // opens over it.
                if (ActivityUtils.getTopActivity() !is MainActivity) {
                    activity.dismissProgress()
                    activity.finish()
                }
                AuthActivity.launch(activity)
            }
            6 -> activity.onViewModelReady()
        }
    }
}
