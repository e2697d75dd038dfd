package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mall.MainNavXtFragment
import cn.cymenia.app.widget.MessageNumView
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * Shows the unread message count of the saved links on the mall tab's message button.
 */
class MainObserver(private val fragment: MainNavXtFragment) : Observer<HtmlLinkBean?> {
    override fun onChanged(t: HtmlLinkBean?) {
        fragment.view?.findViewById<MessageNumView>(R.id.messageView)?.setNumOfMessage(t?.unreadMsgCount)
    }
}
