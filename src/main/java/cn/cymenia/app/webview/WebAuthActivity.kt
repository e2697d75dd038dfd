/*
 * Loads the address from the web_url extra in a WebView with JavaScript enabled and listens for
 * page messages through JsBridge, exposed to the page as "android". One message action runs
 * WebAuthInitAction on the main thread; another closes the activity. Null messages and any other
 * action are ignored.
 */
package cn.cymenia.app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.navigation.mine.UserInfoViewModel
import cn.rensatix.app.JsBridge
import cn.rensatix.app.JsCallback
import cn.rensatix.app.JsMessage
import cn.rensatix.app.R
import cn.rensatix.app.WebAuthInitAction

/** An authorization page (the web_url extra): once the page reports success the user info is fetched again, then the page closes. */
class WebAuthActivity : BaseTopBarActivity(), JsCallback {

    /**
     * Created on first access. createViewModel hands it to the base class, which also makes it
     * exist from then on.
     */
    val userInfoViewModel: UserInfoViewModel by lazy { ViewModelProvider(this).get(UserInfoViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_web_auth

    override fun createViewModel(): ViewModel? = userInfoViewModel

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<WebView>(R.id.webAuth).apply {
            settings.javaScriptEnabled = true
            // JsBridge receives this activity as its JsCallback, so onMessage below is where page
            // messages arrive.
            addJavascriptInterface(JsBridge(this@WebAuthActivity), "android")
            webViewClient = WebViewClient()
        }
    }

    override fun initData() {
        findViewById<WebView>(R.id.webAuth).loadUrl(intent.getStringExtra(CommonWebActivity.EXTRA_WEB_URL).orEmpty())
    }

    override fun onMessage(message: JsMessage?) {
        when (message?.action) {
            "jstbas" -> runOnUiThread { WebAuthInitAction(this)() }
            "jstbaF" -> finish()
        }
    }
}
