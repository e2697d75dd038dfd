/*
 * Binds the Mine page's empty-data row. The click listener is attached once, when the holder is
 * created. onBindViewHolder does nothing, because the row shows no data from its item.
 */
package cn.cymenia.app.navigation.mine.main.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.EmptyDataClickListener
import cn.rensatix.app.R
import cn.cymenia.domin.bean.EmptyData
import com.drakeet.multitype.ItemViewBinder

/** Binds the Mine page's row shown when its data could not load; a tap calls emptyViewClick. */
class MineEmptyDataVB(val emptyViewClick: () -> Unit) : ItemViewBinder<EmptyData, MineEmptyDataVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val holder = ViewHolder(inflater.inflate(R.layout.item_mine_empty_data, parent, false))
        // The listener receives the holder; through the holder's vb it can reach this binder and
        // its emptyViewClick.
        holder.itemView.setOnClickListener(EmptyDataClickListener(holder))
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyData) {}

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * As an inner class, the holder keeps a reference to its binder, and vb exposes that
         * binder to code given only the holder.
         */
        val vb = this@MineEmptyDataVB
    }
}
