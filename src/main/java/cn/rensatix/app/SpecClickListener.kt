package cn.rensatix.app

import cn.cymenia.app.navigation.mine.recharge.adapter.ConfirmOrderGoodsSpecVB
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity

/** A SKU chosen at the VIP order confirmation: the goods row shows it and the price follows it. */
class SpecClickListener(private val activity: ConfirmOrderNewActivity) : ConfirmOrderGoodsSpecVB.SpecSelectListener {
    override fun onGoodsSpecSelectedChanged(bean: GoodsSpec) {
        val info = activity.items.getOrNull(1) as? OrderGoodsBasicInfo ?: return
        info.unitPrice = bean.specPrice
        info.goodsSpec = bean.specName
        activity.adapter.notifyItemChanged(1)
        activity.payPrice = bean.specPrice.toNumber()
        activity.refreshPriceItems(activity.payPrice, activity.coupons)
    }
}
