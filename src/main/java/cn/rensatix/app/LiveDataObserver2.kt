package cn.rensatix.app

import android.webkit.WebView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.MainNavMemberFragment
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * Loads the member page from the saved links (memberRights), signed in, whenever the links change.
 */
class LiveDataObserver2(private val fragment: MainNavMemberFragment) : Observer<HtmlLinkBean?> {
    override fun onChanged(t: HtmlLinkBean?) {
        val link = t?.memberRights ?: return
        if (link == fragment.url) return
        fragment.url = link
        fragment.mWebViewModel.buildAuthUrl(link).observe(fragment) { url ->
            fragment.view?.findViewById<WebView>(R.id.webView)?.loadUrl(url)
        }
    }
}
