package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.home.HomeSubMainFragment

/**
 * Closes the home feed's popup ad.
 */
class PopupCloseClick(private val fragment: HomeSubMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.popupDialog?.dismiss()
    }
}
