/*
 * Binds one order-source filter chip: its label comes from cateName and its background switches
 * between two round drawables according to the item's state flag.
 */
package cn.cymenia.app.navigation.mine.orders.adapter

import android.widget.TextView
import cn.rensatix.app.R
import cn.rensatix.app.getDrawableById
import cn.cymenia.domin.bean.goods.haitao.OrdersResourceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrdersFilterAdapter : BaseQuickAdapter<OrdersResourceBean, BaseViewHolder>(R.layout.orders_item_filter) {

    override fun convert(helper: BaseViewHolder?, item: OrdersResourceBean?) {
        helper?.getView<TextView>(R.id.order_resource)?.text = item?.cateName
        // A null item falls into the else branch and gets the same background as state false.
        if (item != null && item.state) {
            helper?.getView<TextView>(R.id.order_resource)?.setBackground(getDrawableById(R.drawable.round_ffecf3))
        } else {
            helper?.getView<TextView>(R.id.order_resource)?.setBackground(getDrawableById(R.drawable.round_f3f316))
        }

    }

}
