/*
 * Shows ChannelBean entries inflated from channel_item_home, each sized to a fifth of the screen
 * width, with the channel name as text and its icon loaded by Glide. Taps are passed to an
 * optional listener set through setOnItemClickListener.
 */
package cn.cymenia.app.navigation.home.main.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.getScreenWidth
import cn.rensatix.app.notNull
import cn.cymenia.domin.bean.home.ChannelBean

class XtChannelAdapterNew(val data: ArrayList<ChannelBean>) :
    RecyclerView.Adapter<XtChannelAdapterNew.ViewHolder>() {
    /**
     * Looks up the name and icon views once per created item, so later binds reuse them instead of
     * searching the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.channelName)
        val iconView: ImageView = itemView.findViewById(R.id.channelIcon)
    }

    interface OnChannelItemClickListener {
        fun onItemClick(bean: ChannelBean)
    }

    private var listener: OnChannelItemClickListener? = null

    fun setOnItemClickListener(listener: OnChannelItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.channel_item_home, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Five channels fit across the screen width
        with(holder.itemView) {
            // For example, a 1080 px wide screen gives each item 216 px, and integer division
            // drops any remainder.
            layoutParams.width = getScreenWidth() / 5
        }

        with(holder.nameView) {
            text = data[position].name.notNull()
        }

        with(holder.iconView) {
            // The placeholder shows while loading and also replaces the icon when the URL is null
            // or the load fails.
            Glide.with(this)
                .load(data[position].iconUrl)
                .error(R.drawable.ic_channel_placeholder)
                .placeholder(R.drawable.ic_channel_placeholder)
                .into(this)
        }

        holder.itemView.setOnClickListener { listener?.onItemClick(data[position]) }
    }
}
