/*
 * Click handler that, when v.isNotFastClick() is true and the adapter has a listener, calls
 * onInvalidDelete with the position and bean captured at construction.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.cart.XtCartAdapter
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

class CartItemClickListener(
    private val bean: CartInvalidItem,
    private val adapter: XtCartAdapter,
    private val holder: CartViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.isNotFastClick()) {
            adapter.adapterOperateListener?.onInvalidDelete(position, bean)
        }
    }
}
