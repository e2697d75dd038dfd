/*
 * Hosts a WebView that opens a given URL and turns string-coded messages from the page into native
 * navigation, sharing, payment, login and image-saving actions. The static start check comes
 * first: it drops invalid URLs and sends logged-out users to AuthActivity when login is required.
 * initViews then configures the WebView and registers for EventBus, and initData loads the URL,
 * directly or through WebViewModel.buildAuthUrl. Page calls reach onMessage through the JsBridge
 * registered as "android", and callbackJs pushes back into the page. LoginManager's isWebVisible
 * flag and the EventBus registration are set while the activity lives and cleared in onDestroy.
 */
package cn.cymenia.app.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.AccountManager
import cn.rensatix.app.ActivityHelper
import cn.rensatix.app.AdsClickRunnable
import cn.rensatix.app.BackClickListener
import cn.rensatix.app.CommonWebChromeClient
import cn.rensatix.app.CommonWebCloseListener
import cn.rensatix.app.CommonWebPermissionCallback
import cn.rensatix.app.CommonWebViewClient
import cn.rensatix.app.DensityUtils
import cn.rensatix.app.DeviceUtils
import cn.rensatix.app.JsBridge
import cn.rensatix.app.JsCallback
import cn.rensatix.app.JsCallbackEvent
import cn.rensatix.app.JsMessage
import cn.rensatix.app.LoadUrlRunnable
import cn.rensatix.app.Logger
import cn.rensatix.app.LoginManager
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.RefreshClickListener
import cn.rensatix.app.ShareRunnable
import cn.rensatix.app.UrlLoadObserver
import cn.rensatix.app.UserStatusEvent
import cn.rensatix.app.isBelowAndroidN
import cn.rensatix.app.showToast
import cn.rensatix.app.showToastById
import cn.rensatix.app.toSafeString
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.cymenia.app.features.share.EmptyShareFragment
import cn.cymenia.app.features.share.ShareBean
import cn.cymenia.app.features.share.ShareFragment
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.app.utilities.ImageVM
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

import kotlinx.android.synthetic.main.activity_common_web.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用Web启动
 */

class CommonWebActivity : BaseTopBarActivity(), JsCallback {

    /**
     * Built at construction with this activity as argument. onDestroy detaches it from the WebView
     * again.
     */
    private val chromeClient: WebChromeClient = CommonWebChromeClient(this)

    private val webViewClient: WebViewClient = CommonWebViewClient(this)

    /**
     * Assigned in createViewModels. initData reads it, so that hook must have run first or the
     * lateinit access throws.
     */
    private lateinit var mWebViewModel: WebViewModel

    internal lateinit var mImageVM: ImageVM


    companion object {
        const val EXTRA_WEB_URL = "web_url"
        const val EXTRA_NEED_LOGIN = "need_login"

        /**
         * Nothing is started for an invalid URL, which is only logged. When needLogin holds and no
         * account is logged in, only AuthActivity opens and the page is not shown. The login flag
         * travels in the intent so initData can pick the loading path.
         */
        fun start(context: Context, url: String?, needLogin: Boolean = true) {
            if (!URLUtil.isValidUrl(url)) {
                Logger.d("url-->$url  is not valid")
                return
            }
            if (needLogin && !AccountManager.isLoggedIn()) {
                AuthActivity.launch(context)
                return
            }
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra(EXTRA_WEB_URL, url)
            intent.putExtra(EXTRA_NEED_LOGIN, needLogin)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_web
    }

    /**
     * Both models come from ViewModelProvider(this), so they are scoped to this activity and are
     * kept across configuration changes.
     */
    override fun createViewModels(): List<ViewModel> {
        val list = arrayListOf<ViewModel>()
        mWebViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        list.add(mWebViewModel)
        mImageVM = ViewModelProvider(this).get(ImageVM::class.java)
        list.add(mImageVM)
        return list
    }

    @Suppress("OverridingDeprecatedMember")
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun exitActivity() {
        // Goes through onBackPressed, so the WebView first steps back through its own history
        // before the activity closes.
        onBackPressed()
    }

    /**
     * Runs on the main thread, which WebView calls require. Any JsCallbackEvent makes the page's
     * global dataFromAndroid function run with an empty string, and the event's fields are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackJs(event: JsCallbackEvent) {
        commonWeb.loadUrl("javascript:dataFromAndroid('')")
    }

    public override fun initData() {
        // This repeats the validity check from start, because the intent may come from elsewhere.
        // An invalid or missing URL shows the bundled 404 asset page instead.
        val loadUrl = intent.getStringExtra(EXTRA_WEB_URL)
        if (!URLUtil.isValidUrl(loadUrl)) {
            Logger.d("url-->$loadUrl  is not valid")
            commonWeb.loadUrl("file:///android_asset/404/index.html")
            return
        }

        // A missing extra defaults to true, so the URL then goes through the auth-building path
        // rather than loading directly.
        val needLogin = intent.getBooleanExtra(EXTRA_NEED_LOGIN, true)
        if (needLogin) {
            // The observer is tied to this activity's lifecycle, and the built URL is handed to
            // UrlLoadObserver.
            mWebViewModel.buildAuthUrl(loadUrl).observe(this, UrlLoadObserver(this))
        } else if (!needLogin) {
            commonWeb.loadUrl(loadUrl)
        }
    }

    public override fun initViews(savedInstanceState: Bundle?) {
        ActivityHelper.bind(this)
        // 注册
        if (!isBelowAndroidN()) {
            // Registration, unregistration in onDestroy and the posts in onMessage all sit behind
            // the same isBelowAndroidN check. Below Android N, callbackJs therefore never receives
            // events.
            EventBus.getDefault().register(this)
        }
        // Stays true until onDestroy resets it.
        LoginManager.getInstance().isWebVisible = true
        initWebSettings()
        initTopBarShareButton()
        initTopBarLeftView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        val webSettings = commonWeb.settings
        // DOM storage and JavaScript are both needed by pages that use the bridge.
        // MIXED_CONTENT_COMPATIBILITY_MODE lets the WebView decide which insecure subresources to
        // load on a secure page.
        webSettings.apply {
            domStorageEnabled = true
            //js 交互
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // 注入js
        commonWeb.addJavascriptInterface(JsBridge(this), "android")

        commonWeb.webChromeClient = chromeClient
        commonWeb.webViewClient = webViewClient

    }


    override fun onMessage(message: JsMessage?) {
        //判空
        if (null == message) {
            return
        }

        when (message.action) {
            "jsalnal" -> {
                AuthActivity.launch(this)
            }
            //分享好友
            "jsasharefr" -> {
                // In every share branch a missing shareBean makes the action do nothing.
                val shareBean = message.shareBean
                shareBean?.let {
                    shareWebPage(SHARE_MEDIA.WEIXIN, shareBean)
                }
            }
            "jsalonp" -> {
                val url = message.data.toSafeString()
                NavigationHelper.openJump(this, GeneralAdsBean("H5", url))
            }
            //分享朋友圈
            "jsasharemm" -> {
                val shareBean = message.shareBean
                shareBean?.let {
                    shareWebPage(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean)
                }
            }
            //android⇒微信
            "jsalwechat" -> {
                NavigationHelper.openJump(this, GeneralAdsBean("WX", ""))
            }
            "jsalpdd" -> {
            }
            "jsalccp" -> {
                finish()
            }
            "jsalnh" -> {
                // This closes the web page and then uses the utility to finish every other
                // activity except MainActivity.
                finish()
                ActivityUtils.finishOtherActivities(MainActivity::class.java)
            }
            "jsasharewxalets" -> {
                val shareBean = message.shareBean
                shareBean?.let {
                    shareMiniProgram(SHARE_MEDIA.WEIXIN, shareBean)
                }
            }

            "jsasharenew" -> {
                val shareBean = message.shareBean
                shareBean?.let {
                    val shareFragment = EmptyShareFragment.newInstance(shareBean)
                    shareFragment.show2(supportFragmentManager)
                }
            }

            "jsagd" -> {
                // toSafeString is applied before the value is wrapped as an "APP" jump target.
                val adsType = message.data.toSafeString()
                NavigationHelper.openJump(this, GeneralAdsBean("APP", adsType))
            }

            "jsaop" -> {
                val url = message.data
                url?.let {
                    openShareFragment(url)
                }
            }

            "jsaltaob" -> {
                val clipBoardString = message.data.toSafeString()
                CpsGoodsInterceptActivity.startFromUrl(this, clipBoardString)
            }

            "jstbaF" -> {
                showToastById(R.string.toast_auth_fail)
                if (!isBelowAndroidN()) {
                    EventBus.getDefault().post(UserStatusEvent(1))
                }
                finish()
            }
            "jstbas" -> {
                showToastById(R.string.toast_auth_success)
                if (!isBelowAndroidN()) {
                    EventBus.getDefault().post(UserStatusEvent(1))
                }
                finish()
            }

            "jsaldlpic" -> {
                val imageUrl = message.data?.toSafeString()
                // Only a valid URL triggers the storage-permission request.
                // CommonWebPermissionCallback receives the URL to use after the permission result.
                if (URLUtil.isValidUrl(imageUrl)) {
                    saveImageWithPermission(imageUrl!!)
                }
            }

            "jsaltbPAY" -> {
                val orderStr = message.data.toString()
                PaymentsActivity.launch(this, orderStr)
            }

            "jsga" -> {
                // The data must be a JSON GeneralAdsBean. Empty data shows a toast, and malformed
                // JSON shows a toast and is logged instead of crashing. A parsed bean is handed to
                // AdsClickRunnable on the UI thread.
                val Para = message.data.toSafeString()
                if (!TextUtils.isEmpty(Para)) {
                    try {
                        val adsBean = GsonUtils.fromJson(Para, GeneralAdsBean::class.java)
                        if (adsBean != null) {
                            runOnUiThread(AdsClickRunnable(adsBean, this))
                        }
                    } catch (e: JsonParseException) {
                        showToast("JsonParseException")
                        Logger.d("JsonParseException-->$e")
                    }

                } else {
                    showToast("para is empty")
                }
            }

            "jsabvr" -> {
                val promotionId = message.data
                // Only a numeric id opens the detail page. For example "123" launches with 123L,
                // while "abc" or null does nothing.
                promotionId?.toLongOrNull()?.let {
                    VipBenefitsGoodsDetailActivity.launch(this, it)
                }
            }

            "jsaltb" -> {
                NavigationHelper.openJump(
                    this,
                    GeneralAdsBean("ZFB", "")
                )
            }

            "jsotpa" -> {
                val paraJson = message.data.toSafeString()
                // The raw JSON string is turned into a jump bean by NavigationHelper and then
                // opened.
                val bean = NavigationHelper.buildThirdPartBean(paraJson)
                NavigationHelper.openJump(this, bean)
            }

            "jsavoc" -> {
                // This is the same numeric rule as the promotion id: non-numeric data is silently
                // ignored.
                val voucheId = message.data.toSafeString().toLongOrNull()
                voucheId?.let {
                    ConfirmOrderNewActivity.launch(this, it)
                }
            }

            "jsasit" -> {
                NavigationHelper.openJump(this,
                    GeneralAdsBean("APP",
                        message.data.toSafeString())
                )
            }

            "jsashare" -> {
                // Below Android N no share sheet is shown, and the link URL goes straight to
                // postShareResult. Any exception on that path is printed and swallowed.
                if (isBelowAndroidN()) {
                    Logger.i("不支持的device,可直接购买,不用先分享再获得购买资格")
                    try {
                        val shareBean = message.shareBean
                        postShareResult(shareBean?.linkUrl.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val shareBean = message.shareBean
                    shareBean?.let {
                        val shareFragment = ShareFragment.create(shareBean)
                        shareFragment.showIn(supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * 分享网页
     */
    private fun shareWebPage(platform: SHARE_MEDIA, shareBean: ShareBean) {

        // The page link, title and description come from the bean. A blank imageUrl falls back to
        // the launcher icon so the card always has a thumbnail.
        val web = UMWeb(shareBean.linkUrl)
        web.setTitle(shareBean.shareTitle)//标题
        web.setDescription(shareBean.shareDes)
        if (shareBean.imageUrl.isEmpty()) {
            web.setThumb(UMImage(this, R.mipmap.ic_launcher))
        } else {
            web.setThumb(UMImage(this, shareBean.imageUrl))  //缩略图
        }

        // No callback is set, so this activity learns nothing about whether the share succeeded.
        ShareAction(this)
            .setPlatform(platform)//传入平台
            .withMedia(web)
            .setCallback(null)
            .share()
    }

    /**
     * 分享微信小程序
     */
    private fun shareMiniProgram(platform: SHARE_MEDIA, shareBean: ShareBean) {
        // An empty linkUrl is replaced by a single space before it reaches UMMin.
        val umMin = if (shareBean.linkUrl.isEmpty()) {
            UMMin(" ")
        } else {
            UMMin(shareBean.linkUrl)
        }
        // appletsId, appletsPath, title and description describe the mini program card. The
        // thumbnail comes from imageUrl with no fallback, unlike shareWebPage.
        umMin.userName = shareBean.appletsId  //小程序原始ID
        umMin.title = shareBean.shareTitle

        umMin.setPath(shareBean.appletsPath)

        umMin.setDescription(shareBean.shareDes)
        val image = UMImage(this, shareBean.imageUrl)
        umMin.setThumb(image)//缩略图

        val baseUrl = "https://api.shop.example/api/"
        Logger.d("baseUrl-->$baseUrl")
        if (baseUrl != "https://api.shop.example/api/") {
            Config.setMiniPreView()
        }

        ShareAction(this)
            .withMedia(umMin)
            .setPlatform(platform)
            .setCallback(null)
            .share()
    }

    private fun initTopBarShareButton() {
        // This adds a refresh-icon button under the share button id, and its clicks go to
        // RefreshClickListener.
        val shareBtn = topBar.addRightImageButton(R.drawable.ic_refresh_black_24dp,
            R.id.qmui_topbar_item_right_share_buttom)
        shareBtn.setChangeAlphaWhenDisable(true)
        shareBtn.setOnClickListener(RefreshClickListener(this))
    }


    private fun initTopBarLeftView() {
        topBar.removeAllLeftViews()
        // The view is inflated with a null root, so its layout params are dropped. The explicit lp
        // below supplies the width and height instead.
        val customView = LayoutInflater.from(this).inflate(R.layout.top_bar_left_view, null)
        val textTopBarClose = customView.findViewById<TextView>(R.id.topBarClose)
        val imageButton = customView.findViewById<ImageView>(me.jessyan.peach.shop.R.id.topBarBack)
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        topBar.addLeftView(customView, R.id.qmui_topbar_left_close_id, lp)
        // The close text and back icon get separate listeners, so closing the page and going back
        // are different actions.
        textTopBarClose.setOnClickListener(CommonWebCloseListener(this))
        imageButton.setOnClickListener(BackClickListener(this))
    }

    private fun postShareResult(productId: String) {
        // ShareRunnable runs on the UI thread with the given id, even when the call comes from the
        // bridge thread.
        runOnUiThread(ShareRunnable(this, productId))
    }

    private fun loadUrlOnUiThread(url: String) {
        runOnUiThread(LoadUrlRunnable(this, url))
    }

    private fun saveImageWithPermission(imageUrl: String) {
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            CommonWebPermissionCallback(this, imageUrl))
    }

    private fun openShareFragment(shareUrl: String) {
        // Invalid URLs are ignored. Otherwise the URL becomes the image of a share bean of type
        // "stsi", shown through ShareFragment.
        if (!URLUtil.isValidUrl(shareUrl)) {
            return
        }
        val bean = ShareBean(shareType = "stsi", imageUrl = shareUrl)
        val shareFragment = ShareFragment.create(bean)
        shareFragment.showIn(supportFragmentManager)
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            // The bottom margin is set to the navigation bar height so the bar does not cover the
            // page. A value under 50 is passed through DensityUtils.dpToPx on devices where
            // DeviceUtils.needsNavBarPadding holds, and 50 or more is used as is.
            if (BarUtils.isNavBarVisible(this)) {
                var navBarHeight = BarUtils.getNavBarHeight()
                if (navBarHeight < 50) {
                    if (DeviceUtils.needsNavBarPadding()) {
                        navBarHeight = DensityUtils.dpToPx(navBarHeight)
                    }
                }
                // The cast needs the WebView's parent to be a LinearLayout. A failure lands in the
                // catch below and only prints the stack trace.
                val layoutParams = commonWeb.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, navBarHeight)

                commonWeb.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK is given the result of the platform screens it opened, so it can finish
        // its share or auth flow.
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The back key walks the page history first, and only an empty history closes the
        // activity.
        if (commonWeb.canGoBack()) {
            commonWeb.goBack() //返回上个页面
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 销毁webView
     */
    override fun onDestroy() {
        super.onDestroy()
        LoginManager.getInstance().isWebVisible = false
        // 取消
        if (!isBelowAndroidN()) {
            EventBus.getDefault().unregister(this)
        }

        // A blank page is loaded and loading is stopped before JavaScript is disabled and the
        // clients are detached. After this, no page script or callback can reach the finishing
        // activity.
        commonWeb?.let { webView ->
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.webViewClient = null
            webView.webChromeClient = null
        }

        // The WebView is removed from its parent before destroy is called, because a WebView must
        // be out of the view hierarchy when it is destroyed.
        commonWeb.parent?.let { parent ->
            (parent as ViewGroup).removeAllViews()
        }

        commonWeb.removeAllViews()
        commonWeb.destroy()

    }
}
