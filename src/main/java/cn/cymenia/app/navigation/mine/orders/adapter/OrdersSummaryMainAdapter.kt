/*
 * MultiType item binder for the order summary list: each SummaryItem fills a row's title and
 * description and picks a platform icon by its type. Row taps go through an ItemClickListener
 * built from this binder, the item and the holder, and listener is the slot for an
 * OnItemClickListener.
 */
package cn.cymenia.app.navigation.mine.orders.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ItemClickListener
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.SummaryItem
import cn.rensatix.app.getDrawableById

class OrdersSummaryMainAdapter : ItemViewBinder<SummaryItem, OrdersSummaryMainAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(item: SummaryItem, position: Int)
    }


    var listener: OrdersSummaryMainAdapter.OnItemClickListener? = null

    override fun onBindViewHolder(holder: OrdersSummaryMainAdapter.ViewHolder, item: SummaryItem) {
        // A new click listener is set on every bind, so a recycled row always refers to the item
        // it currently shows.
        holder.itemView.setOnClickListener(ItemClickListener(this, item, holder))

        val ivOrderImg = holder.getIvIcon()
        val tvOrderTitle = holder.getTvTitle()
        val tvDesc = holder.getTvDesc()
        tvOrderTitle.text = item.title
        tvDesc.text = item.desc

        // Types 0 to 5 map to six icons; any other type sets nothing, and a recycled view then
        // keeps whatever background it had before.
        when (item.getType()) {
            0 -> {
                //淘宝
                ivOrderImg.background = getDrawableById(R.drawable.orders_icon_tb)
            }
            1 -> {
                ivOrderImg.background = getDrawableById(R.drawable.orders_icon_pdd)
            }
            2 -> {
                ivOrderImg.background = getDrawableById(R.drawable.orders_icon_jd)
            }
            3 -> {
                ivOrderImg.background = getDrawableById(R.drawable.orders_icon_wei_pin)
            }
            4 -> {
                ivOrderImg.background = getDrawableById(R.drawable.orders_icon_takeaway)
            }

            5 -> {
                ivOrderImg.background = getDrawableById(R.drawable.orders_icon_member)
            }

        }

    }



    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrdersSummaryMainAdapter.ViewHolder {
        val view = inflater.inflate(R.layout.item_order_summary_main_orders, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the three views once, when the holder is created, so each bind reuses them instead
     * of calling findViewById again.
     */
    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.orderImg)
        private val tvTitle: TextView = itemView.findViewById(R.id.orderTitle)
        private val tvDesc: TextView = itemView.findViewById(R.id.order_titleDesc)

        fun getIvIcon(): ImageView {
            return ivIcon
        }

        fun getTvTitle(): TextView {
            return tvTitle
        }

        fun getTvDesc(): TextView {
            return tvDesc
        }
    }

}
