/*
 * Reloads the cart in XtCartActivity when a Resource reports code 0; null results and other codes
 * are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.features.cart.XtCartActivity

class CartStateObserver(val activity: XtCartActivity) : Observer<Resource<String?>?> {
    override fun onChanged(t: Resource<String?>?) {
        if (t?.code == 0) {
            activity.loadCart(true)
        }
    }
}
