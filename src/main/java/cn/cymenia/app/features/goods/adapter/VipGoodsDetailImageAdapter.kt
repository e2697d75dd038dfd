/*
 * Shows a single text row in a vlayout list. The row exists only once `type` is set, and its title
 * is chosen from `type` at bind time. The `type` setter refreshes the adapter, so callers only
 * assign the value.
 */
package cn.cymenia.app.features.goods.adapter

import cn.rensatix.app.R
import cn.rensatix.app.getStringById
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class VipGoodsDetailImageAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_vip_goods_detail_image) {
    var type: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // -1 means unset and gives no row; any other value, even an unrecognised one, gives
        // exactly one.
        return if (type == -1) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Values other than 1 or 2 fall back to the app name string.
        val text = when (type) {
            1 -> getStringById(R.string.svip_premium_only_feature)
            2 -> getStringById(R.string.svip_svip_enjoy)
            else -> getStringById(R.string.app_name)
        }
        holder?.setText(R.id.vipGoodsPackTitle, text)
    }

    override fun getDefItemViewType(position: Int): Int {
        return 138
    }
}
