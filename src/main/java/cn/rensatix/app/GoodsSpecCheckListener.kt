package cn.rensatix.app

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsSpecVB

/** A SKU chip checked at order confirmation: tells the row's listener which SKU it stands for. */
class GoodsSpecCheckListener(private val vb: ConfirmOrderGoodsSpecVB) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val spec = group.findViewById<Chip>(checkedId)?.tag as? GoodsSpec ?: return
        vb.listener?.onGoodsSpecSelectedChanged(spec)
    }
}
