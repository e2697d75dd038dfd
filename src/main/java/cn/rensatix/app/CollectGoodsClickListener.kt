/*
 * Forwards a click on a collected goods item to the adapter's item click listener, passing the
 * goods bean, the clicked view and the holder's adapter position.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.CollectGoodsAdapterViewHolder
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

// --- Collect goods item click ---
class CollectGoodsClickListener(
    val host: CollectGoodsAdapter,
    val goods: GeneralGoodsBean,
    val holder: CollectGoodsAdapterViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = host.itemClickListener
        // The listener is read at click time, so one set after binding still applies, and the
        // click is dropped when none is set.
        if (listener != null) {
            listener.onItemClick(goods, view, holder.adapterPosition)
        }
    }
}
