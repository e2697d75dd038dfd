/*
 * Action that opens the goods detail activity's SKU dialog with the argument 1.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity

class RefreshDetailAction(
    @JvmField val activity: XtGoodsDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.showSkuDialog(1)
    }
}
