package cn.rensatix.app

import android.webkit.WebView
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity

/**
 * Loads the signed-in address of the web page once it is built.
 */
class UrlLoadObserver(private val activity: CommonWebActivity) : Observer<String> {
    override fun onChanged(t: String?) {
        if (!t.isNullOrEmpty()) activity.findViewById<WebView>(R.id.commonWeb)?.loadUrl(t)
    }
}
