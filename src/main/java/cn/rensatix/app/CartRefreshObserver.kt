/*
 * Reacts to a cart-deletion response. On code 0, it reloads the whole cart if the request had
 * allCheck 1; otherwise it lets the adapter finish the removal.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.cart.XtCartActivity

class CartRefreshObserver<T>(private val activity: XtCartActivity, private val mode: CartService.DeleteCartGoodsReq) : Observer<ApiResponse<String>> {
    override fun onChanged(t: ApiResponse<String>?) {
        if (t?.code == 0) {
            if (1 == mode.allCheck) {
                activity.loadCart(true)
            } else activity.adapter.onDeleteSuccess()
        }
    }
}
