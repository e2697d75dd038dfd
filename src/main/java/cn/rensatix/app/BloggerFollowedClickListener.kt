/*
 * Click listener bound to one BloggerMsgContent: a click on any view forwards that content to the
 * adapter's itemClick.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BloggerMsgFollowedAdapter
import cn.cymenia.domin.bean.circle.BloggerMsgContent

class BloggerFollowedClickListener(
        val adapter: BloggerMsgFollowedAdapter,
        val content: BloggerMsgContent
) : View.OnClickListener{

    override fun onClick(v: View?) {
        adapter.itemClick(content)
    }
}
