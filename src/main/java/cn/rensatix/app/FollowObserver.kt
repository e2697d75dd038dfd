/*
 * Observes the follow toggle's Resource2 and sets the follow button's label to followed or
 * to-follow.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/** Shows the blogger's new follow state on the homepage's follow button. */
class FollowObserver(private val activity: BloggerHomepageActivity) : Observer<Resource2<Boolean>> {
    override fun onChanged(wd: Resource2<Boolean>?) {
        // Loading, or any other non-success state, leaves the label as it was.
        if (wd !is Resource2.Success) return
        activity.findViewById<QMUIRoundButton>(R.id.followBlogger).text =
            activity.getString(if (wd.data) R.string.blogger_followed else R.string.to_following)
    }
}
