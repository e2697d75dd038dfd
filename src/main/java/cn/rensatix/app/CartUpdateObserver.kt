package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.cart.XtCartActivity
import cn.cymenia.app.features.cart.XtCartVM

/** Shows the totals of the checked goods once the cart has been read again. */
class CartUpdateObserver(private val activity: XtCartActivity) : Observer<Resource<XtCartVM.CartUIModel>> {
    override fun onChanged(rd: Resource<XtCartVM.CartUIModel>?) {
        if (rd?.status == 0) {
            activity.showTotals(rd.data?.rebateAmount ?: "0", rd.data?.totalAmount ?: "0")
        }
    }
}
