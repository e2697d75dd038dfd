package cn.rensatix.app

import android.webkit.WebView
import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.home.ActivityFragment

/**
 * Loads the activity tab's signed-in address once it is built.
 */
class WebViewObserver(private val fragment: ActivityFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        if (!t.isNullOrEmpty()) fragment.view?.findViewById<WebView>(R.id.webView)?.loadUrl(t)
    }
}
