package cn.rensatix.app

import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.features.cart.XtCartActivity
import cn.cymenia.app.features.cart.XtCartAdapter
import cn.cymenia.app.features.cart.carlayout.adapter.CartAdapter

/** Recounts the cart screen's selection and totals when a row is checked or unchecked. */
class CartAdapterListener(
    private val activity: XtCartActivity,
    private val recyclerView: RecyclerView,
    private val adapter: XtCartAdapter
) : CartAdapter.OnItemOperateListener {
    override fun onCheckedChanged(position: Int) {
        activity.refreshSummary()
    }
}
