package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment
import cn.cymenia.domin.bean.circle.BloggerMsgContent

class BloggerMessageHandler(private val fragment: BlogMessageFragment) : (BloggerMsgContent) -> Unit {
    override fun invoke(it: BloggerMsgContent) {
        onBloggerMessage(it)
    }

    private fun onBloggerMessage(it: BloggerMsgContent) {
        // A missing connectUserId is sent as -1.
        observe(
            fragment,
            fragment.getBloggerViewModel().getMessages(it.connectUserId ?: -1),
            DoFollowingReference(fragment)
        )
    }
}
