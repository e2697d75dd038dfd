/*
 * Handles a blogger message by asking the fragment's blogger view model for the follow status of
 * the message's connected user, with a missing connectUserId sent as -1. It then observes that
 * result on the fragment with a DoFollowingReference.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment
import cn.cymenia.domin.bean.circle.BloggerMsgContent

class BloggerMessageHandler(private val fragment: BlogMessageFragment) : (BloggerMsgContent) -> Unit {
    override fun invoke(it: BloggerMsgContent) {
        onBloggerMessage(it)
    }

    private fun onBloggerMessage(it: BloggerMsgContent) {
        LiveDataHelper.observe(
            fragment,
            fragment.bloggerViewModel.fetchFollowStatus((it.connectUserId ?: -1).toLong()),
            DoFollowingReference(fragment)
        )
    }
}
