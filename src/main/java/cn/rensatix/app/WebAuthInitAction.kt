/*
 * When invoked, observes the activity's user info LiveData with the activity as lifecycle owner,
 * passing this action to UserInfoAuthObserver.
 */
package cn.rensatix.app

import cn.cymenia.app.webview.WebAuthActivity
import cn.cymenia.domin.bean.user.UserInfoBean

class WebAuthInitAction(val activity: WebAuthActivity) : Function0<Unit> {
    override fun invoke() {
        activity.userInfoViewModel.userInfoLiveData.observe(
            activity,
            UserInfoAuthObserver<UserInfoBean>(this)
        )
    }
}
