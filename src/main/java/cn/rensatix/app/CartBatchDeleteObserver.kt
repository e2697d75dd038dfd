package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.cart.XtCartActivity

/** Reloads the cart after the checked goods were deleted. */
class CartBatchDeleteObserver(
    private val activity: XtCartActivity,
    private val params: DeleteCartGoodsUseCase.DeleteCartGoodsReq
) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status == 0) {
            activity.loadCart(true)
        }
    }
}
