package cn.cymenia.app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.R

/** Opens an H5 payment page (third-party provider or virtual recharge) given as the payurl extra. */
class WebH5PayActivity : BaseTopBarActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_h5_pay

    override fun createViewModel(): ViewModel? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<WebView>(R.id.h5PayWeb).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
    }

    override fun initData() {
        findViewById<WebView>(R.id.h5PayWeb).loadUrl(intent.getStringExtra(EXTRA_PAY_URL).orEmpty())
    }

    companion object {
        const val EXTRA_PAY_URL = "payurl"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebH5PayActivity::class.java).putExtra(EXTRA_PAY_URL, url))
        }
    }
}
