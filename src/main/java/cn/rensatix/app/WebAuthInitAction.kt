package cn.rensatix.app

import cn.cymenia.app.webview.WebAuthActivity

class WebAuthInitAction(private val activity: WebAuthActivity) : Function0<Unit> {
    override fun invoke() {
        // Bound to the activity lifecycle; each invoke adds another observer.
        activity.userInfoViewModel.userInfoLiveData.observe(
            activity,
            UserInfoAuthObserver(this)
        )
    }
}
