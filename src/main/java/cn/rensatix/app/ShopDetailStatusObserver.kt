package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.xt.ShopDetailActivity

/**
 * Reloads shop details once a status update reports zero.
 */
class ShopDetailStatusObserver(private val activity: ShopDetailActivity) :
    Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        // A null rd gives a null status, which is not equal to 0, so it is skipped.
        if (rd?.status == 0) {
            activity.observeShopDetail()
        }
    }
}
