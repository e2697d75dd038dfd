package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity

/**
 * Taobao authorisation: opens the backend's authorisation address in Taobao, then closes the redirect page.
 */
class AuthObserver(private val activity: CpsGoodsInterceptActivity) : Observer<Resource<String?>> {
    override fun onChanged(t: Resource<String?>?) {
        val url = (t as? Resource.Success)?.data
        if (!url.isNullOrEmpty()) {
            TaobaoOpener.getInstance()?.openUrl(activity, url)
        }
        activity.dismissAndFinish()
    }
}
