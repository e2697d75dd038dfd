/*
 * Places a FilterView row for a GoodsFilterItem. Nothing in the item is read, and the view's only
 * setup is the selection listener attached when the holder is created.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.FilterSelectListener
import cn.rensatix.app.GoodsFilterItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.app.widget.filter.FilterView

class GoodsFilterViewBinder : ItemViewBinder<GoodsFilterItem, GoodsFilterViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_sub_category_filter_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: GoodsFilterItem
    ) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterView = itemView.findViewById<FilterView>(me.jessyan.peach.shop.R.id.goodsFilter)

        /**
         * The listener is set once per holder in init rather than in onBindViewHolder, so recycled
         * rows keep it and every holder shares the same FilterSelectListener object.
         */
        init {
            filterView.setFilterViewSelectListener(FilterSelectListener)
        }
    }

}
