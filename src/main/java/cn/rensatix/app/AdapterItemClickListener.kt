/*
 * Forwards a click to the adapter's clickListener along with the item position fixed at
 * construction, and ignores the click while clickListener is null.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBussinessReturnGoodsuploadImgAdapter

class AdapterItemClickListener(private val adapter: EBussinessReturnGoodsuploadImgAdapter,
                               private val position :Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clickListener?.onClick(v, position)
    }
}
