/*
 * Binds a LoadState.Idle entry in a MultiType list to the item_empty layout, so the list shows an
 * empty-state row; the row is static, so binding sets nothing.
 */
package cn.cymenia.app.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.LoadState
import cn.rensatix.app.R

class EmptyItemViewBinder : ItemViewBinder<LoadState.Idle, EmptyItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        // Passing false leaves attaching the view to RecyclerView itself.
        val view = inflater.inflate(R.layout.item_empty, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: LoadState.Idle
    ) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
