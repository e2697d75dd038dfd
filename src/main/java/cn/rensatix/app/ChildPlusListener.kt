/*
 * Plus button of a cart goods row: reports a count one higher to the adapter's operate listener.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.cart.XtCartAdapter
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

/** Raises a goods row's quantity by one. */
class ChildPlusListener(
    private val adapter: XtCartAdapter,
    private val holder: CartViewHolder,
    private val position: Int,
    private val item: CartChildGoodsBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // No upper bound is checked here; for example, 3 is reported as 4.
        adapter.adapterOperateListener?.onCountChange(position, item, item.cartGoodsCount + 1)
    }
}
