/*
 * Passes a long press on a collected goods item to the adapter's long-click listener, together
 * with the item and its position.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.CollectGoodsAdapterViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class GoodsLongClickListener(
    @JvmField val adapter: CollectGoodsAdapter,
    @JvmField val goods: GeneralGoodsBean,
    @JvmField val holder: CollectGoodsAdapterViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The position is read at press time. Returning true consumes the press even when no
        // listener is set.
        adapter.itemLongClickListener?.onItemLongClick(goods, view, holder.adapterPosition)
        return true
    }

}
