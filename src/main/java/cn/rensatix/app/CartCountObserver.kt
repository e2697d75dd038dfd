package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.cart.XtCartActivity

class CartCountObserver<T>(
    @JvmField val activity: XtCartActivity,
    @JvmField val position: Int
) : Observer<Resource<String>> {

    /**
     * Only status 0 reloads the cart (keeping the selection); any other result leaves it as it is.
     */
    override fun onChanged(rs: Resource<String>?) {
        if (rs?.status == 0) {
            activity.loadCart(false)
        }
    }
}
