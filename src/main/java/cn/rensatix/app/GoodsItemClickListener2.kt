/*
 * Forwards a click on one horizontal goods item to the adapter's listener, with the bound position
 * and goods. If no listener is set, the click does nothing.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.ui.list.adapter.GoodsHorizontalScrollInnerAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class GoodsItemClickListener2(
    private val adapter: GoodsHorizontalScrollInnerAdapter,
    private val position: Int,
    private val goods: GeneralGoodsBean
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.onChildClick(position, goods, adapter)
    }
}
