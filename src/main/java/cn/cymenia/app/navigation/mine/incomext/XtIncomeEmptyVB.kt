/*
 * Binds an EmptyItem row in a MultiTypeAdapter to an inflated item_empty layout; the holder keeps
 * only the view.
 */
package cn.cymenia.app.navigation.mine.incomext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.EmptyItem
import cn.rensatix.app.R

/**
 * 收益空 列表显示
 */
class XtIncomeEmptyVB : ItemViewBinder<EmptyItem, XtIncomeEmptyVB.ViewHolder>() {
    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself, while parent
     * still supplies the layout params.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_empty, parent, false))

    /**
     * Nothing to bind, since the row looks the same for every EmptyItem.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: EmptyItem) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
