package cn.rensatix.app

import android.webkit.WebChromeClient
import android.webkit.WebView
import cn.cymenia.app.webview.ZWebView

/**
 * Hands a ZWebView's load progress and page title to its load listener.
 */
class ChromeClient(private val webView: ZWebView) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        webView.listener?.onProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        webView.listener?.onTitle(title)
    }
}
