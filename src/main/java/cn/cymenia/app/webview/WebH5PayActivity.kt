/*
 * Opens a payment page in a WebView with JavaScript and DOM storage enabled. start() is the entry
 * point: it puts the address into the payurl extra, which is read lazily and loaded in initData.
 * The page's JavaScript sees the navigation object and can store a header key and value there. The
 * top bar gets a close button and a right image button, each with its own listener class. Page
 * loading and chrome events go to PayWebViewClient and WebViewChromeClient, each given this
 * activity.
 */
package cn.cymenia.app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.PayActivityCloseListener
import cn.rensatix.app.PayWebViewClient
import cn.rensatix.app.R
import cn.rensatix.app.WebPayReloadListener
import cn.rensatix.app.WebViewChromeClient
import kotlinx.android.synthetic.main.activity_base_topbar.*

/** Opens an H5 payment page (third-party provider or virtual recharge) given as the payurl extra. */
class WebH5PayActivity : BaseTopBarActivity() {

    /** The pay page's JS object: the page hands in a header (key, value) that the urls it opens then load with. */
    class WebPageNavigationJsObject {
        /**
         * Plain fields, written by setHeader on the thread WebView uses for JavaScript calls.
         */
        var key = ""
        var value = ""

        /**
         * Only methods with this annotation are callable from page JavaScript.
         */
        @JavascriptInterface
        fun setHeader(key: String?, value: String?) {
            // A null from the page becomes "", so key and value are never null.
            this.key = key.orEmpty()
            this.value = value.orEmpty()
        }
    }

    val mWebPageNavigationJsObject = WebPageNavigationJsObject()

    // Read from the intent on first use, in initData; a missing extra becomes "".
    val payUrl: String by lazy { intent.getStringExtra(EXTRA_PAY_URL).orEmpty() }

    override fun getLayoutId(): Int = R.layout.activity_web_h5_pay

    override fun createViewModel(): ViewModel? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        topBar.addLeftTextButton(R.string.title_close, R.id.qmui_topbar_left_close_id)
            .setOnClickListener(PayActivityCloseListener(this))
        topBar.addRightImageButton(R.drawable.ic_refresh_black_24dp, R.id.qmui_topbar_item_right_share_buttom)
            .setOnClickListener(WebPayReloadListener(this))
        findViewById<WebView>(R.id.webViewPay).apply {
            settings.javaScriptEnabled = true
            // Enabled so the pay page can use localStorage and sessionStorage.
            settings.domStorageEnabled = true
            addJavascriptInterface(mWebPageNavigationJsObject, "navigation")
            webViewClient = PayWebViewClient(this@WebH5PayActivity)
            webChromeClient = WebViewChromeClient(this@WebH5PayActivity)
        }
    }

    override fun initData() {
        findViewById<WebView>(R.id.webViewPay).loadUrl(payUrl)
    }

    companion object {
        const val EXTRA_PAY_URL = "payurl"

        @JvmStatic
        fun start(context: Context, url: String) {
            // The URL is the only extra set.
            context.startActivity(Intent(context, WebH5PayActivity::class.java).putExtra(EXTRA_PAY_URL, url))
        }
    }
}
