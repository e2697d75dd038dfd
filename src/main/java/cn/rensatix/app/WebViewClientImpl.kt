/*
 * WebViewClient for an ActivityFragment that logs page events and drives the fragment's pbLoading
 * progress bar. Progress is set to 10 when a page starts, and the bar is hidden when the page
 * finishes or a load error is reported. SSL errors cancel the load. Links whose text does not
 * start with http are kept out of the web view.
 */
package cn.rensatix.app

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import cn.cymenia.app.navigation.home.ActivityFragment

class WebViewClientImpl constructor(val fragment: ActivityFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.log("onPageFinished-->$url")
        // requireView throws when the fragment has no view, so each callback needs the fragment's
        // view to exist.
        val loadView = fragment.requireView().findViewById<ProgressBar>(R.id.pbLoading)
        loadView.hide()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val loadView = fragment.requireView().findViewById<ProgressBar>(R.id.pbLoading)
        loadView.progress = 10
        Logger.log("onPageStarted-->$url")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Logger.log("onReceivedError--> $error")
        val loadView = fragment.requireView().findViewById<ProgressBar>(R.id.pbLoading)
        loadView.hide()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        Logger.log("onReceivedSslError--> ${error?.toString()}")
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        // Every https URL also starts with http. Any other scheme, or an empty string from a
        // missing request, returns true, so the WebView does not load it.
        return if (url.startsWith("http") || url.startsWith("https")) {
            super.shouldOverrideUrlLoading(view, request)
        } else {
            true
        }
    }
}
