/*
 * Draws a vertical logistics timeline from a list of LogisticItem, with one row per stop showing
 * its station text and time. The position of a row in the list decides its dot, its text colour
 * and which connector lines show. Position 0 is the highlighted entry. Data comes only through
 * setItems, which rebinds every row.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.R
import cn.rensatix.app.getColorById
import cn.rensatix.app.getDrawableById
import cn.rensatix.app.leavlInvisible
import cn.rensatix.app.show
import cn.cymenia.domin.bean.order.LogisticItem

class EBussinessLogisticalDetailAdapter :
    RecyclerView.Adapter<EBussinessLogisticalDetailAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstLine: View = itemView.findViewById(R.id.line_first)
        var dot: View = itemView.findViewById(R.id.circle)
        val secondLine: View = itemView.findViewById(R.id.line_second)
        val desc: TextView = itemView.findViewById(R.id.logistical_desc)
        val time: TextView = itemView.findViewById(R.id.logistical_time)
    }


    private var items = ArrayList<LogisticItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_self_ebusiness_logistical_detail, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.desc.text = items[position].acceptStation
        viewHolder.time.text = items[position].acceptTime

        // A lone entry is highlighted with both connector lines made invisible. leavlInvisible is
        // used here instead of removing the lines, so the rows keep a steady layout.
        if (items.size == 1) {
            viewHolder.dot.background = getDrawableById(R.drawable.oval_primary_dot)
            viewHolder.desc.setTextColor(getColorById(R.color.colorPrimary))
            viewHolder.time.setTextColor(getColorById(R.color.colorPrimary))
            viewHolder.firstLine.leavlInvisible()
            viewHolder.secondLine.leavlInvisible()
        } else {
            // With three items, row 0 gets the primary dot and colour and only its lower line, row
            // 1 gets the grey style and both lines, and row 2 gets the grey style and only its
            // upper line. Every branch sets all five views because recycled holders keep the
            // previous row's styling.
            if (position == 0) {
                viewHolder.dot.background = getDrawableById(R.drawable.oval_primary_dot)
                viewHolder.desc.setTextColor(getColorById(R.color.colorPrimary))
                viewHolder.time.setTextColor(getColorById(R.color.colorPrimary))
                viewHolder.firstLine.leavlInvisible()
                viewHolder.secondLine.show()
            } else if (position == items.size - 1) {
                viewHolder.dot.background = getDrawableById(R.drawable.oval_dddddd)
                viewHolder.desc.setTextColor(getColorById(R.color.color_9b9b9b))
                viewHolder.time.setTextColor(getColorById(R.color.color_9b9b9b))
                viewHolder.firstLine.show()
                viewHolder.secondLine.leavlInvisible()
            } else {
                viewHolder.dot.background = getDrawableById(R.drawable.oval_dddddd)
                viewHolder.desc.setTextColor(getColorById(R.color.color_9b9b9b))
                viewHolder.time.setTextColor(getColorById(R.color.color_9b9b9b))
                viewHolder.firstLine.show()
                viewHolder.secondLine.show()
            }
        }

    }

    fun setItems(data: List<LogisticItem>) {
        // The list is cast, not copied. Callers must pass an ArrayList, because any other List
        // implementation fails the cast with a ClassCastException. The adapter then shares that
        // list with the caller.
        items = data as ArrayList<LogisticItem>
        notifyDataSetChanged()
    }


}
