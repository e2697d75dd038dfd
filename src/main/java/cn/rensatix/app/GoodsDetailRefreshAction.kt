/*
 * A zero-argument function that asks the given activity to show its coupon dialog.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.detail.HaitaoGoodsDetailActivity

class GoodsDetailRefreshAction(@JvmField val activity: HaitaoGoodsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.showCouponDialog()
    }
}
