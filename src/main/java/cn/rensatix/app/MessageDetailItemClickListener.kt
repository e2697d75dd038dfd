package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.msg.MessageDetailAdapter
import cn.cymenia.domin.bean.user.PushMessageBean

/** Hands a tap on a message row to the adapter's message click listener. */
class MessageDetailItemClickListener(private val adapter: MessageDetailAdapter, private val item: PushMessageBean) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClickListener?.onMessageClick(item, v)
    }
}
