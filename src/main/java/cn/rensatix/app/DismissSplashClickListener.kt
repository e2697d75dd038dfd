/*
 * Click handler that closes the splash activity's privacy dialog, if there is one, then jumps to
 * the next screen.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.features.launch.SplashActivity

class DismissSplashClickListener(private val activity: SplashActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.privacyDialog?.dismiss()
        activity.callJumpToNext()
    }

}
