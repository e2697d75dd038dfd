/*
 * Puts one blogger-message result into the fragment's list. A success goes to BlogListUpdater,
 * either as a fresh page or as an appended one. Any other state closes the pending refresh or
 * load.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment
import cn.cymenia.domin.bean.circle.BloggerMessageBean

/** Puts a page of the blogger's messages in the list and their unread counts on the tabs. */
class BloggerMessageObserver(
    @JvmField val fragment: BlogMessageFragment,
    private val refresh: Boolean,
    private val loadMore: Boolean
) : Observer<Resource2<BloggerMessageBean>> {
    override fun onChanged(wd: Resource2<BloggerMessageBean>?) {
        if (wd !is Resource2.Success) {
            if (refresh) fragment.refreshData() else fragment.loadPage(0, EmptyLoadCallback)
            return
        }
        val list = wd.data.findGoodsMsgList ?: emptyList()
        // Missing counts are posted as 0. For example, 3 likes and no follows post "3/0" where
        // File.separator is "/".
        ServiceLocator.instance.post("${wd.data.addLikeNum ?: 0}${java.io.File.separator}${wd.data.addFollowNum ?: 0}")
        if (refresh) {
            fragment.items.clear()
            fragment.refreshPage(list.size, BlogListUpdater(list, this))
        } else {
            fragment.loadPage(list.size, BlogListUpdater(list, this))
        }
    }
}
