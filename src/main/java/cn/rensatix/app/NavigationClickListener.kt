/*
 * Routes the toolbar arrow's tap to the activity's back handling, the same path the system back
 * key takes.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity

/** The blogger homepage toolbar's back arrow. */
class NavigationClickListener(private val activity: BloggerHomepageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
