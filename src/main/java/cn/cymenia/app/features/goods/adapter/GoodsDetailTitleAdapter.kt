/*
 * Shows one title row that switches between an image-detail label and a you-may-like header.
 * Assigning selectedType triggers a rebind. The row exists only while selectedType is zero or
 * more, and binding shows the view that matches the type and hides the other.
 */
package cn.cymenia.app.features.goods.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.rensatix.app.R
import cn.rensatix.app.hide
import cn.rensatix.app.showNow
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class GoodsDetailTitleAdapter : VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_goods_detail_title) {

    companion object {
        const val TYPE_TITLE_DETAIL = 0

        const val TYPE_TITLE_LIKE = 1
    }

    /**
     * Starts at -1, so no row appears until a type is assigned.
     */
    var selectedType = -1
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDataCount(): Int {
        // Any non-negative value shows the row, including one that matches neither constant; in
        // that case binding leaves both views in their current state.
        return if (selectedType >= 0) 1 else 0
    }

    override fun getDefItemViewType(position: Int): Int {
        return 0x85
    }

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        // Each branch both shows one view and hides the other, so a recycled row does not keep the
        // visibility from its previous bind.
        when(selectedType) {
            TYPE_TITLE_DETAIL -> {
                holder?.getView<TextView>(R.id.goodsImageDetail)?.showNow()
                holder?.getView<ConstraintLayout>(R.id.youMayLike)?.hide()
            }
            TYPE_TITLE_LIKE -> {
                holder?.getView<ConstraintLayout>(R.id.youMayLike)?.showNow()
                holder?.getView<TextView>(R.id.goodsImageDetail)?.hide()
            }
        }
    }
}
