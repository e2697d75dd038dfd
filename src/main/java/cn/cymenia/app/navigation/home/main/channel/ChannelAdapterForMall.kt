/*
 * Shows a list of GeneralAdsBean entries in a RecyclerView. Each entry is drawn by a
 * ChannelItemView created with a fixed third argument of 1 and bound to the entry's image URL and
 * title. Taps are forwarded to an optional listener along with the tapped bean.
 */
package cn.cymenia.app.navigation.home.main.channel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.notNull
import cn.cymenia.app.widget.ChannelItemView
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class ChannelAdapterForMall(val data: ArrayList<GeneralAdsBean>) :
    RecyclerView.Adapter<ChannelAdapterForMall.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnMallItemClickListener {
        fun onItemClick(bean: GeneralAdsBean)
    }

    internal var listener: OnMallItemClickListener? = null

    fun setOnItemClickListener(listener: OnMallItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ChannelItemView(parent.context, null, 1)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            (this as? ChannelItemView)?.bind(imageUrl = data[position].imageUrl.notNull(), title = data[position].title.notNull())
        }

        // The click handler is replaced on every bind, so a recycled view reports the entry it
        // currently shows. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(data[position]) }
    }
}
