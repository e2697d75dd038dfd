package cn.rensatix.app

import android.webkit.WebView
import cn.cymenia.app.webview.CommonWebActivity

/**
 * Loads an address in the web page (run on the main thread).
 */
class LoadUrlRunnable(private val activity: CommonWebActivity, private val url: String) : Runnable {
    override fun run() {
        activity.findViewById<WebView>(R.id.commonWeb)?.loadUrl(url)
    }
}
