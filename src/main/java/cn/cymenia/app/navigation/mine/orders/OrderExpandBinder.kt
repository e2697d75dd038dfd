/*
 * Binds the string entries of an order filter menu, showing a check icon on one row. Until a
 * selection is recorded the icon is on row 0. Once selectedPosition is set, only the row at that
 * position shows it. Clicks go to OrderExpandClickListener, built with this binder, the holder and
 * the item, and the internal fields let that listener read and change the selection and reach the
 * select listener.
 */
package cn.cymenia.app.navigation.mine.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.OrderExpandClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils

class OrderExpandBinder : ItemViewBinder<String, OrderExpandBinder.ViewHolder>(){
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.expandMenuType)
        val icon: ImageView = itemView.findViewById(R.id.expandMenuIcon)
    }

    interface OnSelectListener {
        fun onSelect(text: String)
    }

    /**
     * -1 means nothing selected yet.
     */
    internal var selectedPosition = -1
    internal var listener: OnSelectListener? = null

    fun setOnSelectListener(selectListener: OnSelectListener) {
        this.listener = selectListener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_order_expand, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
       holder.apply {
           title.text = item
           // This is the default before any selection exists.
           if(adapterPosition ==0){
               ViewUtils.show(icon)
           }else{
               ViewUtils.hide(icon)
           }
           itemView.setOnClickListener(OrderExpandClickListener(this@OrderExpandBinder,holder,item))
           // 选中时的状态
           if (selectedPosition != -1) {
               if (selectedPosition == layoutPosition) {
                   ViewUtils.show(icon)
               } else {
                   ViewUtils.hide(icon)
               }
           }
       }
    }

}
