/*
 * Handles a tap on the home popup ad: it dismisses the dialog. Then, if the fragment still has a
 * context, it opens the ad's target and records a "home_popup" analytics event with the ad's
 * title.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.HomeSubMainFragment
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/**
 * Closes the home feed's popup ad and opens what it advertises.
 */
class PopupAdClick(
    private val fragment: HomeSubMainFragment,
    private val ad: GeneralAdsBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.popupDialog?.dismiss()
        fragment.context?.let {
            NavigationHelper.openJump(it, ad)
            Analytics2.getInstance().track(it, "home_popup", ad.title.toStr())
        }
    }
}
