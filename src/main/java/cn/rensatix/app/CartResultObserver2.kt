/*
 * Applies the result of a cart quantity change to the item and its adapter row, and requests a
 * cart update when the item is checked.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.cart.XtCartActivity

class CartResultObserver2(
    val cartActivity: XtCartActivity,
    val cartManager: CartChildGoodsBean,
    val cartPosition: Int,
    val actionType: Int
) : Observer<Resource<String>> {

    override fun onChanged(rd: Resource<String>?) {
        // A null resource or any nonzero code leaves the item and row unchanged.
        if (rd?.code == 0) {
            cartManager.cartGoodsCount = actionType
            cartActivity.mCartAdapter.refreshItem(cartPosition, cartManager)
            if (cartActivity.isItemChecked(cartManager)) {
                cartActivity.requestCartUpdate()
            }
        }
    }
}
