/*
 * Forwards a tap on a collected-goods item to the adapter's item click listener, with the bean,
 * the tapped view and the row position.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.CollectGoodsAdapterViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class CollectGoodsClickListener2(private val adapter: CollectGoodsAdapter, private val bean: GeneralGoodsBean, private val holder: CollectGoodsAdapterViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // The position is read at tap time, not bind time; without a listener nothing happens.
        adapter.itemClickListener?.onItemClick(bean, v, holder.adapterPosition)
    }
}
