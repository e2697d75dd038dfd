/*
 * Finds the DetailItem that holds a ValueHolder in the activity's list and gives the holder a new
 * value from DataFactory. It then swaps in a fresh DetailItem around the same holder and tells the
 * adapter that row changed.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.xt.XtGoodsDetailActivity

/**
 * Replaces the coupon item of the detail list with refreshed content.
 */
class XtGoodsDetailCouponRefreshLambda(private val activity: XtGoodsDetailActivity) : Function0<Unit> {
    override fun invoke() {
        with(activity) {
            // The fold keeps the last match, found through indexOf. With items [A,
            // DetailItem(holder), B] the result is 1; with no match it stays -1.
            val index = items.fold(-1) { index, item ->
                return@fold if (item is DetailItem && item.content is ValueHolder) {
                    items.indexOf(item)
                } else {
                    index
                }
            }
            if (index >= 0) {
                with((items[index] as DetailItem).content as ValueHolder) {
                    value = DataFactory.create()
                    items.removeAt(index)
                    // Removing and re-adding at the same index keeps the list size and positions
                    // unchanged, so notifying only that index is enough.
                    items.add(index, DetailItem(this))
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
