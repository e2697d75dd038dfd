package cn.rensatix.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cymenia.app.features.cart.XtCartActivity

/** Pull to refresh on the cart: reloads it from the start. */
class CartRefreshListener(private val activity: XtCartActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadCart(true)
    }
}
