/*
 * Wraps a WebView with one-call setup of its settings, a JavaScript bridge, script evaluation with
 * an optional completion runnable, and teardown. setupSettings should run before pages are loaded,
 * because it attaches the chrome and view clients. Both clients are built once, each given this
 * view. The listener is internal, so code in the same module can read it. release undoes the setup
 * step by step and ends with destroy, so the view must not be used after it.
 */
package cn.cymenia.app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.rensatix.app.ChromeClient
import cn.rensatix.app.JsBridge
import cn.rensatix.app.JsCallback
import cn.rensatix.app.Logger
import cn.rensatix.app.ScriptCallback
import cn.rensatix.app.ZWebViewClient

class ZWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    internal val logTag = ZWebView::class.java.simpleName
    /**
     * Both clients are created with the view and reused. setupSettings attaches them and release
     * detaches them.
     */
    private val chromeClient: WebChromeClient = ChromeClient(this)
    private val viewClient: WebViewClient = ZWebViewClient(this)
    internal var listener: OnWebViewLoadListener? = null

    fun setOnWebViewLoadListener(listener: OnWebViewLoadListener) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupSettings(cacheMode: Int = -1) {
        settings.apply {
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            defaultTextEncodingName = "UTF-8"
            loadWithOverviewMode = true
            useWideViewPort = true
            setCacheMode(if (cacheMode == WebSettings.LOAD_NO_CACHE) cacheMode else -1) //-1的效果跟WebSettings.LOAD_DEFAULT一样
            // Compatibility mode lets an HTTPS page load some insecure subresources, as the
            // platform decides.
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        webChromeClient = chromeClient
        webViewClient = viewClient
    }

    fun addJsBridge(callback: JsCallback?) {
        val jsBridge = JsBridge(callback)
        // The bridge is reachable from page scripts as window.android. Injected objects only
        // appear after the next page load, so call this before loading the page.
        addJavascriptInterface(jsBridge, "android")
    }

    fun evaluateScript(script: String, runnable: Runnable? = null) {
        // With no runnable, null is passed and no result callback is registered. Otherwise the
        // runnable is wrapped in ScriptCallback.
        if (runnable == null) {
            evaluateJavascript(script, null)
        } else {
            evaluateJavascript(script, ScriptCallback(runnable))
        }
    }

    fun release() {
        Logger.log("webView....onDestroy")
        (parent as ViewGroup?)?.removeView(this)
        stopLoading()
        settings.javaScriptEnabled = false
        clearHistory()
        // Loading an empty HTML document replaces the current page, so its content is dropped
        // before destroy.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        removeAllViews()
        // Nulling the clients and the listener drops this view's references to them.
        webChromeClient = null
        webViewClient = null
        listener = null
        destroy()
    }

    /**
     * isBlocked defaults to false and onRequestError to doing nothing, so implementers may skip
     * those two.
     */
    interface OnWebViewLoadListener {
        fun onProgress(progress: Int)

        fun onPageFinished(view: WebView?, url: String?)

        fun currentUrl(url: String)

        fun onReceivedError(error: WebResourceError?)

        fun isBlocked() = false

        fun onRequestError(view: WebView?, request: WebResourceRequest?) {}

        fun onTitle(title: String?)
    }
}
