/*
 * Shows GeneralAdsBean entries as ChannelItemView rows, passing the constructor's type (0 by
 * default) to each view and binding the image URL, title and subtitle. Taps go to an optional
 * listener with the tapped bean. HomeChannelNewAdapter builds a new instance of this adapter on
 * each of its binds.
 */
package cn.cymenia.app.navigation.home.main.channel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.notNull
import cn.cymenia.app.widget.ChannelItemView
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class ChannelAdapterNew(val data: ArrayList<GeneralAdsBean>, val type: Int = 0) :
    RecyclerView.Adapter<ChannelAdapterNew.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnNewItemClickListener {
        fun onItemClick(bean: GeneralAdsBean)
    }

    var listener: OnNewItemClickListener? = null

    fun setOnItemClickListener(listener: OnNewItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ChannelItemView(parent.context, null, type)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            (this as? ChannelItemView)?.bind(imageUrl = data[position].imageUrl.notNull(), title = data[position].title.notNull(), subTitle = data[position].subTitle.notNull())
        }

        // The handler is set again on every bind, so a recycled view always reports the entry it
        // now shows. A null listener makes the tap a no-op.
        holder.itemView.setOnClickListener { listener?.onItemClick(data[position]) }
    }
}
