package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.msg.MessageListFragment
import cn.cymenia.domin.bean.user.PushMessageBean

/** Puts one page of messages into the list: a refresh replaces it, a further page is appended. */
class MessageListHolder(val fragment: MessageListFragment, private val isRefresh: Boolean, private val isLoadMore: Boolean) :
    Observer<Resource<List<PushMessageBean>>> {
    override fun onChanged(res: Resource<List<PushMessageBean>>?) {
        val messages = res?.data
        if (res?.status != 0 || messages == null) {
            fragment.refreshData()
            return
        }
        if (isRefresh) fragment.refreshPage(messages.size, MessageListUpdater(this, messages))
        else fragment.loadPage(messages.size, MessageListUpdater(this, messages))
    }
}
