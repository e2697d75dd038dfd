/*
 * Binds a flat list of name/value EventMessage rows into item_xt_income_detail_data_item views,
 * and setData swaps in a whole new list. Rows whose more flag is set show an arrow and get a
 * DetailClickListener built from this adapter and the row position. Other rows hide the arrow.
 */
package cn.cymenia.app.navigation.mine.incomext.all.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.DetailClickListener
import cn.rensatix.app.EventMessage
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils

/**
 * 收入明细数据列表
 */
class XtIncomeAllAdapter(val itemClick: ((EventMessage) -> Unit)?) : RecyclerView.Adapter<XtIncomeAllAdapter.ViewHolder>() {

    internal var data: List<EventMessage> = emptyList()

    override fun getItemCount(): Int {
        return data.size
    }


    fun setData(data: List<EventMessage>) {
        this.data = data
        // There is no diff, so every visible row is rebound after each swap.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_xt_income_detail_data_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = data[position].name
        holder.value.text = data[position].value
        if (data[position].more) { // 可查看更多
            ViewUtils.show(holder.arrow)
            holder.itemView.setOnClickListener(DetailClickListener(this, position))
        } else {
            ViewUtils.hide(holder.arrow)
            // Clearing is needed because holders are recycled. A holder last bound to a more row
            // would otherwise keep its old listener.
            holder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Caches the three child views so that binding skips repeated findViewById lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.detailName)
        val value: TextView = itemView.findViewById(R.id.detailValue)
        val arrow: ImageView = itemView.findViewById(R.id.detailArrow)
    }

}
