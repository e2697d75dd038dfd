/*
 * Applies cart Resource updates to XtCartActivity, first ending any running pull-to-refresh. On
 * status 0 it shows either the empty view or the item list with totals, and any other status,
 * including a null resource, shows the empty view.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.cart.XtCartActivity
import cn.cymenia.app.features.cart.XtCartVM
import kotlinx.android.synthetic.main.activity_xt_cart.*

class CartObserver(val activity: XtCartActivity) : Observer<Resource<XtCartVM.CartUIModel>> {
    override fun onChanged(it: Resource<XtCartVM.CartUIModel>?) {
        if (activity.cartRefreshLayout.isRefreshing) {
            activity.cartRefreshLayout.isRefreshing = false
        }
        when (it?.status) {
            0 -> {
                val cartList = it.data?.itemList
                // An empty or missing list also turns off edit mode and resets the edit button's
                // spans and text.
                if (cartList.isNullOrEmpty()) {
                    activity.showEmptyView()
                    activity.editMode = false
                    activity.cartTopEditText?.let { tv ->
                        SpanUtils.reset(tv)
                    }
                    activity.cartTopEditText?.text = activity.getString(R.string.cart_edit)
                } else {
                    activity.updateEmptyState()
                    activity.mCartAdapter.setNewData(cartList)
                    activity.mCartAdapter.notifyDataSetChanged()
                    // Missing rebate or total amounts are shown as "0".
                    activity.showTotals(it.data!!.rebateAmount ?: "0", it.data!!.totalAmount ?: "0")
                }
            }
            else -> {
                activity.showEmptyView()
            }
        }
    }
}
