/*
 * Forwards a click on a message summary row to the adapter's item click listener, if one is set,
 * with the bound bean and the holder's position at click time.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.msg.MessageSummaryAdapter
import cn.cymenia.domin.bean.user.GetMessageSummaryBean

class MessageItemClickListener(private val adapter: MessageSummaryAdapter, private val bean: GetMessageSummaryBean, private val holder: MessageSummaryAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.onItemClick(bean, holder.adapterPosition)

    }

}
