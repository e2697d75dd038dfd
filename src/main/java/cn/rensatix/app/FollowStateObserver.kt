package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity

/** Shows the blogger's new follow state on the post page. */
class FollowStateObserver(private val activity: BlogDetailActivity) : (Resource2<Boolean>?) -> Unit {
    override fun invoke(wd: Resource2<Boolean>?) {
        wd?.let { activity.onFollowStateChanged(it) }
    }
}
