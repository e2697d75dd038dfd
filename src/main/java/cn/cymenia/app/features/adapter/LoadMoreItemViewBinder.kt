/*
 * Renders the footer row for a LoadState.LoadingMore entry. Based on the item's type code, it
 * switches between a spinner with loading text and a finished message.
 */
package cn.cymenia.app.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.LoadState
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils

class LoadMoreItemViewBinder : ItemViewBinder<LoadState.LoadingMore, LoadMoreItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.loading_footer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: LoadState.LoadingMore
    ) {
        // Type 0 shows the spinner and the loading label, and type 3 hides both and shows a fixed
        // finished text. Any other type leaves the views as they are, which on a recycled holder
        // may be the state from an earlier bind.
        when (item.type) {
            0 -> {
                ViewUtils.show(holder.loadProgress)
                ViewUtils.show(holder.loading)
                ViewUtils.hide(holder.loadFinished)
            }
            2 -> {

            }
            3 -> {
                ViewUtils.hide(holder.loadProgress)
                ViewUtils.hide(holder.loading)
                ViewUtils.show(holder.loadFinished)
                holder.loadFinished.text = "没有更多数据了"
            }
        }
    }

    /**
     * Views are looked up once per holder, so rebinding does not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadProgress: ProgressBar = itemView.findViewById(R.id.loadProgress)
        val loadFinished: TextView = itemView.findViewById(R.id.loadFinished)
        val loading: TextView = itemView.findViewById(R.id.loading)
    }
}
