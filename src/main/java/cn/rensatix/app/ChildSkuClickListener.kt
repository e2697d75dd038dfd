package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.cart.XtCartAdapter
import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

/** Opens the SKU choice of a goods row (bound to the row's SKU text). */
class ChildSkuClickListener(
    private val adapter: XtCartAdapter,
    private val holder: CartViewHolder,
    private val position: Int,
    private val item: CartChildGoodsBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.adapterOperateListener?.onSkuClick(position, item)
    }
}
