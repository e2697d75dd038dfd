/*
 * Click listener that starts FansSearchActivity from the given FansDetailActivity, ignoring which
 * view was clicked.
 */
package cn.rensatix.app

import android.content.Intent
import android.view.View
import cn.cymenia.app.navigation.mine.fans.FansDetailActivity
import cn.cymenia.app.navigation.mine.fans.FansSearchActivity

class FansSearchOpener(val activity: FansDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, FansSearchActivity::class.java))
    }

}
