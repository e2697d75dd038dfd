/*
 * Shows an external activity page in a WebView, with the URL passed through fragment arguments.
 * newInstance stores the URL and onCreate reads it back. Each time the fragment becomes visible,
 * the WebView is configured and a page is loaded: the bundled 404 page for an invalid URL,
 * otherwise whatever WebViewModel.buildAuthUrl produces. Pages call back through a JsBridge
 * registered as "android", and its messages reach onMessage. An EventBus subscription held from
 * onViewCreated to onDestroyView reloads the page on each RefreshEvent.
 */
package cn.cymenia.app.navigation.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.JsActionHandler
import cn.rensatix.app.JsBridge
import cn.rensatix.app.JsCallback
import cn.rensatix.app.JsMessage
import cn.rensatix.app.R
import cn.rensatix.app.RefreshEvent
import cn.rensatix.app.ThreadUtil
import cn.rensatix.app.WebChromeClientImpl
import cn.rensatix.app.WebViewClientImpl
import cn.rensatix.app.WebViewObserver
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.cymenia.app.features.authentication.AuthVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import cn.cymenia.app.webview.WebViewModel
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class ActivityFragment : BaseSupportFragment(), JsCallback {

    private val webChromeClient: WebChromeClient = WebChromeClientImpl(this)
    private val webViewClient: WebViewClient = WebViewClientImpl(this)

    private var activityUrl: String? = null

    private lateinit var mWebViewModel: WebViewModel

    private lateinit var mAuthViewModel: AuthVM

    override fun initImmersionBar(): ViewModel? {
        // ViewModelProvider with the same owner and class returns the same instance, so this
        // method and createViewModels both end up holding one WebViewModel.
        mWebViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        return mWebViewModel
    }

    override fun createViewModels(): List<ViewModel> {
        val list = ArrayList<ViewModel>()
        mWebViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        list.add(mWebViewModel)
        mAuthViewModel = ViewModelProvider(this).get(AuthVM::class.java)
        list.add(mAuthViewModel)
        return list
    }

    override fun getLayoutId(): Int = R.layout.fragment_activity

    override fun onMessage(message: JsMessage?) {
        // Null messages are dropped; any other message is wrapped in a JsActionHandler and run on
        // the UI thread.
        message ?: return
        ThreadUtil.runOnUiThread(JsActionHandler(this, message))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            // 启用JS H5会启用的交互
            domStorageEnabled = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // 自适应屏幕
            loadWithOverviewMode = true
            // 混合模式
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //同H5进行交互
        requireView().findViewById<WebView>(R.id.webView)
            .addJavascriptInterface(JsBridge(this), "android")
        requireView().findViewById<WebView>(R.id.webView).webChromeClient = webChromeClient
        requireView().findViewById<WebView>(R.id.webView).webViewClient = webViewClient
    }

    override fun onSupportVisible(savedInstanceState: Bundle?) {
        super.onSupportVisible(savedInstanceState)
        // Runs on every visibility change, so the settings, bridge and clients are reapplied and
        // the page is reloaded each time the fragment is shown.
        initWebView()
        loadActivityUrl()// 加载外链活动
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            activityUrl = it.getString(ARG_ACTIVITY_URL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        requireView().findViewById<WebView>(R.id.webView).let {
            it.stopLoading()// 停止加载
            it.settings.javaScriptEnabled = false// 禁用JS
            it.clearHistory()// 清除历史记录
            it.destroy()// 销毁WebView
        }
    }

    private fun loadActivityUrl() {
        // URLUtil.isValidUrl rejects null and empty strings, so a missing argument also lands on
        // the bundled 404 page.
        if (!URLUtil.isValidUrl(activityUrl)) {
            requireView().findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/404/index.html")
            return
        }
        activityUrl?.let {
            // Each call observes a new LiveData with the fragment as lifecycle owner, and
            // WebViewObserver handles whatever buildAuthUrl emits.
            mWebViewModel.buildAuthUrl(it).observe(this, WebViewObserver(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadUrlAfterLogin(event: RefreshEvent) {
        loadActivityUrl()
    }

    companion object {
        const val ARG_ACTIVITY_URL = "activityUrl"

        @JvmStatic
        fun newInstance(activityUrl: String): ActivityFragment {
            val fragment = ActivityFragment()
            val args = Bundle()
            args.putString(ARG_ACTIVITY_URL, activityUrl)
            fragment.arguments = args
            return fragment
        }

    }
}
