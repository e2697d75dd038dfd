/*
 * Routes the cart adapter's row events to the cart activity. A SKU tap opens the SKU dialog, a
 * quantity change starts an item update, and an unavailable row's delete shows the single delete
 * dialog.
 */
package cn.rensatix.app

import cn.cymenia.app.features.cart.XtCartActivity
import cn.cymenia.app.features.cart.carlayout.adapter.CartAdapter

/** Hands a row's SKU change, quantity change and delete to the cart screen. */
class CartAdapterItemListener(private val activity: XtCartActivity) : CartAdapter.OnItemAdapterOperateListener {
    override fun onSkuClick(position: Int, item: CartChildGoodsBean) {
        activity.showSkuDialog(position, item)
    }

    override fun onCountChange(position: Int, item: CartChildGoodsBean, count: Int) {
        // The new count goes twice: once for the row itself, and once inside the update params as
        // the quantity.
        activity.observeItemUpdate(count, position, item, UpdateCartGoodsNumUseCase.Params(item.goodsId, item.skuId, count))
    }

    override fun onInvalidDelete(position: Int, item: CartInvalidItem) {
        activity.showSingleDeleteDialog(position, item)
    }
}
