/*
 * Forwards a child view click to the adapter's item child click listener, passing the position
 * fixed when this listener was built.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.VipGoodsDetailInfoAdapter

class ItemChildClickListener(
    @JvmField val adapter: VipGoodsDetailInfoAdapter,
    @JvmField val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemChildClickListener.onItemChildClick(
            adapter,
            v,
            position
        )
    }

}
