/*
 * Binds a HorizontalGoodsItem to a row holding a nested horizontal RecyclerView. Each holder owns
 * one HorizontalGoodsAdapter, and binding swaps that adapter's goods list and then refreshes it.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.HorizontalGoodsItem
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class HorizontalGoodsViewBinder : ItemViewBinder<HorizontalGoodsItem, HorizontalGoodsViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_goods_horizontal_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: HorizontalGoodsItem
    ) {
        holder.bind(item.goods)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsAdapter = HorizontalGoodsAdapter()

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.horizontalRv)

        /**
         * The layout manager and adapter are set once per holder, so rebinding changes only the
         * data and not the nested list's setup.
         */
        init {
            val linearLayoutManager = LinearLayoutManager(itemView.context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = goodsAdapter
        }

        fun bind(goods: List<GeneralGoodsBean>) {
            goodsAdapter.goods = goods
            // This call is needed because assigning goods does not notify the list, and it redraws
            // the whole strip on every bind.
            goodsAdapter.notifyDataSetChanged()
        }
    }
}
