package cn.rensatix.app

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.cymenia.app.webview.ZWebView

class ZWebViewClient(
    private val webView: ZWebView
) : WebViewClient() {
    /**
     * Read on every callback, so a listener set on webView later is still picked up.
     */
    private val listener
        get() = webView.listener

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d(webView.logTag, "onPageFinished-->$url")
        listener?.onPageFinished(view, url)

    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        Log.d(webView.logTag, "onPageStarted-->$url")
        super.onPageStarted(view, url, bitmap)
        // The URL is passed as the title because the page title is not yet known when loading
        // starts.
        listener?.onTitle(url)
    }

    /**
     * The WebResourceRequest/WebResourceError overload exists only from API 23.
     */
    @SuppressLint("NewApi")
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Logger.log("onReceivedError--> ${error?.description}")
        listener?.onReceivedError(error)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger.log("onReceivedSslError--> $error")
        // Cancelling refuses the load on any certificate error. proceed() is never called.
        handler?.cancel()

    }

    /**
     * Returning true stops the WebView from loading the URL, and false lets it load.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Log.d(webView.logTag, "shouldOverrideUrlLoading-->${request?.url}")
        if (!"${request?.url}".startsWith("http") || !"${request?.url}".startsWith("https")) {
            return true
        }
        val isBlocked = listener?.isBlocked()
        if (isBlocked == true) {
            listener?.onRequestError(view, request)
            // Returning false means the URL still loads after the error is reported.
            return false
        } else if (isBlocked == false) {
            // A null listener and isBlocked == false both fall through to the default handling.
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
