/*
 * Lists share texts as plain text rows, one for each PagingState in items, showing that entry's
 * keyword.
 */
package cn.cymenia.app.features.goods.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.PagingState
import cn.rensatix.app.R

class ShareContentAdapter: RecyclerView.Adapter<ShareContentAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row; changing the current list in place does not notify
     * the view.
     */
    var items: ArrayList<PagingState> = ArrayList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val text: TextView = itemView.findViewById(R.id.shareContentText)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot set to false, because RecyclerView adds the row view to the
        // parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_content_text, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position].keyword
    }
}
