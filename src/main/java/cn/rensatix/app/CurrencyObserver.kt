package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity

/** Opens the currency page once its link is known. */
class CurrencyObserver(private val activity: BloggerHomepageActivity) : Observer<String?> {
    override fun onChanged(link: String?) {
        if (!link.isNullOrEmpty()) CommonWebActivity.start(activity, link)
    }
}
