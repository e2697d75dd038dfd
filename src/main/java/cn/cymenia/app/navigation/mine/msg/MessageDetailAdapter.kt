/*
 * Binds PushMessageBean rows that show time, title and content, and passes row taps to an optional
 * OnMessageClickListener. The listener is kept in onItemClickListener. Each bind installs a fresh
 * click listener built from this adapter and the bound item.
 */
package cn.cymenia.app.navigation.mine.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.MessageDetailItemClickListener
import cn.rensatix.app.R
import cn.cymenia.domin.bean.user.PushMessageBean

class MessageDetailAdapter : ItemViewBinder<PushMessageBean, MessageDetailAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val notifyTime: TextView = itemView.findViewById(R.id.notifyTime)
        val notifyTitle: TextView = itemView.findViewById(R.id.notifyTitle)
        val content: TextView = itemView.findViewById(R.id.content)
    }

    /**
     * Stays null until a listener is set; the per-row click listener is given this adapter, so it
     * can read the value when the tap happens.
     */
    var onItemClickListener: OnMessageClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, item: PushMessageBean) {
        holder.notifyTime.text = item.createTime
        holder.notifyTitle.text = item.title
        holder.content.text = item.content
        // Set again on every bind, so a recycled row's tap carries the item it currently shows.
        holder.itemView.setOnClickListener(MessageDetailItemClickListener(this, item))
    }

    /**
     * The property onItemClickListener already produces a JVM setter named setOnItemClickListener
     * with this same parameter type, so this method needs a different JVM name to avoid a clash.
     */
    @JvmName("setMessageClickListener")
    fun setOnItemClickListener(listener: OnMessageClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_message_detail, parent, false)
        return ViewHolder(v)
    }

    interface OnMessageClickListener {
        fun onMessageClick(item: PushMessageBean, view: View)
    }
}
