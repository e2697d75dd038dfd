package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.msg.MessageActivity
import cn.cymenia.domin.bean.user.GetMessageSummaryBean

/** Lists the message types with their unread counts and keeps the unread total. */
class MessageSummaryObserver(private val activity: MessageActivity) : Observer<Resource<List<GetMessageSummaryBean>>> {
    override fun onChanged(res: Resource<List<GetMessageSummaryBean>>?) {
        if (res?.status != 0) return
        val rows = res.data.orEmpty()
        activity.unreadTotal = rows.sumOf { it.unreadCount ?: 0 }
        activity.adapter.items = rows
        activity.adapter.notifyDataSetChanged()
    }
}
