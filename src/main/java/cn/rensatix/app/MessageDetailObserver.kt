/*
 * Takes one page of push messages for the message detail screen, writes it into the activity's
 * message list and notifies its adapter. isRefresh and isLoadMore choose which spinner stops and
 * whether the list is replaced.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.msg.MessageDetailActivity
import cn.cymenia.domin.bean.user.PushMessageBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Shows one page of messages: a refresh replaces the list, a load-more appends to it. */
class MessageDetailObserver(private val activity: MessageDetailActivity, private val isRefresh: Boolean, private val isLoadMore: Boolean) :
    Observer<Resource<List<PushMessageBean>>> {
    override fun onChanged(res: Resource<List<PushMessageBean>>?) {
        activity.dismissProgress()
        val layout = activity.findViewById<SmartRefreshLayout>(R.id.messageSwipeRefresh)
        if (isRefresh) layout.finishRefresh()
        if (isLoadMore) layout.finishLoadMore()
        // The progress and spinners close before this check, so a failed page still ends the
        // loading state. Only status 0 changes the list.
        if (res?.status != 0) return
        if (isRefresh) activity.messages.clear()
        res.data?.let { activity.messages.addAll(it) }
        activity.adapter.notifyDataSetChanged()
    }
}
