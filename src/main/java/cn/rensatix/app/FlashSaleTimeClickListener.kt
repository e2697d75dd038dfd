/*
 * Click listener for a flash-sale timeline entry that reports a more-click for its bean, at
 * position -1, to the adapter's item listener when one is set.
 */
package cn.rensatix.app

import android.view.View
import android.widget.LinearLayout
import cn.cymenia.app.navigation.home.main.sale.FlashSaleAdapter
import cn.cymenia.domin.improve.bean.FlashSaleTimeLineBean

class FlashSaleTimeClickListener constructor(
    val bean: FlashSaleTimeLineBean,
    val adapter: FlashSaleAdapter,
    val container: LinearLayout,
    val layoutParams: LinearLayout.LayoutParams
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemListener?.onMoreClick(-1, bean, adapter)
    }
}
