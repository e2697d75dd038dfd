/*
 * Click listener that finishes the given FansSearchActivity on any click, whichever view fired it.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.fans.FansSearchActivity

class FansSearchCloseListener(private val activity: FansSearchActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
