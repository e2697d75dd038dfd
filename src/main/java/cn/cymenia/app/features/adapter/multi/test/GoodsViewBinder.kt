/*
 * Binds a VerticalGoods entry to a grid goods cell by handing the wrapped GeneralGoodsBean to the
 * holder, which fills only the title.
 */
package cn.cymenia.app.features.adapter.multi.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.VerticalGoods
import cn.rensatix.app.ViewUtils
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class GoodsViewBinder : ItemViewBinder<VerticalGoods, GoodsViewBinder.ViewHolder>() {


    override fun onBindViewHolder(
            holder: ViewHolder,
            item: VerticalGoods
    ) {
        holder.bind(item.goods)
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ViewHolder {
        val view = inflater.inflate(R.layout.item_goods_style_grid, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once when the holder is created, not on each bind.
         */
        val titleView = itemView.findViewById<TextView>(me.jessyan.peach.shop.R.id.goodsTitle)

        /**
         * The title passes through ViewUtils.nullToEmpty before it is set; no other field of the
         * bean is shown.
         */
        fun bind(item: GeneralGoodsBean) {
            titleView.text = ViewUtils.nullToEmpty(item.goodsTitle)
        }
    }
}
