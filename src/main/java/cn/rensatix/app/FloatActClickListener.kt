/*
 * On a tap, opens the ad's jump target and logs a "home_sidead" event with the ad's title.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Opens the floating side ad of the home feed.
 */
class FloatActClickListener(private val fragment: HomeSubMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no ad loaded yet, the tap does nothing.
        val ads = fragment.sideAds ?: return
        // Both steps need a context, so a detached fragment skips both.
        fragment.context?.let {
            NavigationHelper.openJump(it, ads)
            Analytics2.getInstance().track(it, "home_sidead", ads.title.toStr())
        }
    }
}
