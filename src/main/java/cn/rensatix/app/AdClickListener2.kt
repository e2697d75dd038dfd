/*
 * Holds one ad and the home fragment, and on a tap opens the ad's target and records the tap.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.MainNavHomeFragment
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * Opens the home tab's top ad.
 */
class AdClickListener2(
    private val fragment: MainNavHomeFragment,
    private val bean: GeneralAdsBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A detached fragment has no context, and then the tap does nothing.
        fragment.context?.let {
            NavigationHelper.openJump(it, bean)
            Analytics2.getInstance().track(it, "home_topad", bean.title.toStr())
        }
    }
}
