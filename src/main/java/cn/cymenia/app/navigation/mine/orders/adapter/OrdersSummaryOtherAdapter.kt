/*
 * Shows a list of OtherOrdersBean as rows, each with an icon loaded through Glide and the bean's
 * name, and passes row clicks to an optional listener. Callers swap in the whole list with
 * updateItems, which rebinds every row. The listener can be set through setOnItemClickListener or
 * by writing the internal field directly.
 */
package cn.cymenia.app.navigation.mine.orders.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.bean.order.OtherOrdersBean

class OrdersSummaryOtherAdapter : RecyclerView.Adapter<OrdersSummaryOtherAdapter.ViewHolder>() {

    internal var items = emptyList<OtherOrdersBean>()
    internal var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_summary_other_orders, parent, false)
        )
    }

    /**
     * The list is stored by reference. notifyDataSetChanged then makes every visible row rebind,
     * because no finer change information is given.
     */
    fun updateItems(tools: List<OtherOrdersBean>) {
        items = tools
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageV = holder.image
        holder.title.text = items[position].name
        // The listener is read when the click happens, not when the row binds. A listener set
        // after binding still gets clicks, and a null listener turns the click into a no-op.
        holder.itemView.setOnClickListener { listener?.onItemClick(items[position], position) }
        // The same placeholder covers both the loading period and a failed or null icon load, so a
        // row never shows an empty image slot.
        Glide.with(imageV).load(items[position].icon)
            .placeholder(R.drawable.ic_channel_placeholder)
            .error(R.drawable.ic_channel_placeholder)
            .into(imageV)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ImageView = itemView.findViewById(R.id.otherOrderImg)
        val title: TextView = itemView.findViewById(R.id.otherOrderTitle)

    }


    interface OnItemClickListener {
        fun onItemClick(item: OtherOrdersBean, position: Int)
    }

}
