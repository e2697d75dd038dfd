/*
 * Fills the self-operated goods detail screen from a loaded Resource. It stores the name and stock
 * on the activity and then writes them to its views.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity
import cn.cymenia.domin.bean.goods.xt.XtGoodsDetailBean

/** Once a self-operated goods is read, its name and stock are kept and shown, and the buy bar shows. */
class DetailObserver2(private val activity: XtGoodsDetailActivity) : Observer<Resource<XtGoodsDetailBean>> {
    override fun onChanged(rd: Resource<XtGoodsDetailBean>?) {
        val bean = rd?.data
        // A non-zero status or a missing bean stops here with a toast, and the views and buy bar
        // stay as they were.
        if (rd?.status != 0 || bean == null) {
            showToastById(R.string.failed_to_get_order_information_please_try_again_later)
            return
        }
        activity.goodsName = bean.title.orEmpty()
        // A null title becomes an empty name and a null stock becomes 0, so the views never show
        // null.
        activity.stockCount = bean.stockNum ?: 0
        activity.findViewById<TextView>(R.id.goodsTitle).text = activity.goodsName
        activity.findViewById<TextView>(R.id.goodsStock).text =
            String.format(activity.getString(R.string.goods_stock_quantity), activity.stockCount)
        activity.updateBottomBar(true)
    }
}
