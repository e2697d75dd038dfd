package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.home.MainNavHomeFragment
import cn.cymenia.app.widget.MessageNumView
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * Shows the unread message count of the saved links on the home tab's message button.
 */
class UserInfoObserver2(private val fragment: MainNavHomeFragment) : Observer<HtmlLinkBean?> {
    override fun onChanged(t: HtmlLinkBean?) {
        fragment.view?.findViewById<MessageNumView>(R.id.messageNumView)?.setNumOfMessage(t?.unreadMsgCount)
    }
}
