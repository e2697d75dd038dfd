/*
 * Hosts a web page in a ZWebView and acts as both its load listener and its JavaScript bridge.
 * Each time the fragment becomes visible it sets the title, adds a refresh button, configures the
 * web view and subscribes to the Analytics LiveData. Load callbacks update or hide the pbLoading
 * progress bar. Messages from the page are dispatched by their action string to launch screens,
 * open jumps or share a mini-program card. On M and above it registers with the default EventBus
 * in onCreate and unregisters in onDestroy, and each RefreshEvent re-subscribes the LiveData
 * observer.
 */
package cn.cymenia.app.navigation

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.Analytics
import cn.rensatix.app.AdsLaunchLambda
import cn.rensatix.app.JsCallback
import cn.rensatix.app.JsMessage
import cn.rensatix.app.LiveDataObserver2
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.RefreshClickListener2
import cn.rensatix.app.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import cn.rensatix.app.dLog
import cn.rensatix.app.gone
import cn.rensatix.app.isAndroidMOrAbove
import cn.rensatix.app.safeString
import cn.rensatix.app.showToast
import cn.cymenia.app.base.ui.BaseMainFragment
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.features.pay.PaymentsActivity
import cn.cymenia.app.features.share.ShareBean
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.app.webview.WebViewModel
import cn.cymenia.app.webview.ZWebView
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin

import kotlinx.android.synthetic.main.fragment_member.*

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class MainNavMemberFragment :BaseMainFragment(), ZWebView.OnWebViewLoadListener,JsCallback {
    companion object Factory{
        @JvmStatic
        fun newInstance() = MainNavMemberFragment()
    }
    /**
     * Assigned only in initImmersionBar, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWebViewModel: WebViewModel
    var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_member
    }


    /**
     * ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the same
     * instance, which is also handed back to the base class.
     */
    override fun initImmersionBar(): ViewModel? {
        mWebViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        return mWebViewModel
    }


    override fun onTitle(title: String?) {
        topBar.setTitle(title)
    }

    override fun currentUrl(url: String) {
    }

    /**
     * Everything below runs on every visibility, not once; observeRefresh clears earlier observers
     * first, so the subscription is not duplicated.
     */
    override fun onSupportVisible(bundle: Bundle?) {
        super.onSupportVisible(bundle)
        topBar.setTitle(getString(R.string.nav_title_member))
        val imageButton = topBar.addRightImageButton(
            R.drawable.ic_refresh_black_24dp, R.id
                .qmui_topbar_item_right_share_buttom
        )
        imageButton.setChangeAlphaWhenDisable(true)
        imageButton.setOnClickListener(RefreshClickListener2(this))

        webView.setupSettings(2)
        // Registering this fragment here is what routes onTitle, onProgress, page-finish, error
        // and onMessage callbacks into the methods below.
        webView.setOnWebViewLoadListener(this)
        webView.addJsBridge(this)

        observeRefresh()
    }

    override fun onReceivedError(error: WebResourceError?) {

        // Hiding on error as well as on finish keeps the bar from staying visible after a failed
        // load; the safe call tolerates a missing view.
        pbLoading?.gone()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        //隐藏加载的图标
        pbLoading?.gone()
    }

    override fun onProgress(progress: Int) {
        pbLoading?.progress=progress
    }

    override fun onMessage(jsMessage: JsMessage?) {

        // A null message is ignored, so nothing is launched.
        if (jsMessage == null) return

        // 按 JS 消息的标签分发
        when (jsMessage.action) {
            "jsavoc" -> context?.let {
                // If data is not a valid Long, the elvis return exits onMessage entirely; for
                // example "123" launches with 123L, while "abc" launches nothing.
                ConfirmOrderNewActivity.launch(
                    it,
                    jsMessage.data.safeString()
                        .toLongOrNull() ?: return
                )
            }

            //会员权益商品详情
            "jsabvr" ->
                jsMessage.data?.toLongOrNull()?.let {
                    // Launches only when data parses to a Long and a context exists; otherwise
                    // nothing happens, without any message.
                    context?.let { cotx ->
                        VipBenefitsGoodsDetailActivity.launch(cotx, it)
                    }
                }

            "jsaltaob" ->
                context?.let { ct ->
                    CpsGoodsInterceptActivity.startFromUrl(
                        ct, jsMessage.data.safeString()
                    )
                }

            "jsasharewxalets" ->
                jsMessage.getShareBean()?.let { shareBean ->
                    shareToPlatform(shareBean)
                }

            "jsaltbPAY" -> context?.let {
                // The string template turns a null data into the literal text "null" rather than
                // skipping the launch.
                PaymentsActivity
                    .launch(it, "${jsMessage.data}")
            }

            "jsga" -> {
                val strAds = jsMessage.data.safeString()
                // Empty data shows a toast instead of parsing. Only JsonParseException (which
                // includes Gson's syntax errors) is caught, so any other exception thrown here
                // propagates out of onMessage.
                if (!TextUtils.isEmpty(strAds)) try {
                    val ads = GsonUtils.fromJson(strAds, GeneralAdsBean::class.java)
                    context?.let { AdsLaunchLambda(it, ads) }
                } catch (e: JsonParseException) {
                    "JsonParseException".let {
                        showToast(it)
                        "JsonParseException-->$e".dLog()
                    }
                }
                else {
                    showToast("para is empty")
                }
            }

            "jsagd" -> context?.let {
                // Same jump as "jsasit": both wrap data in a GeneralAdsBean of type "APP", whereas
                // "jsalonp" uses "H5".
                NavigationHelper.openJump(
                    it,
                    GeneralAdsBean(
                        "APP",
                        jsMessage.data.safeString()
                    )
                )
            }

            "jsalonp" -> {
                // data is read before the context check, so a detached fragment simply drops the
                // jump.
                val content = jsMessage.data.safeString()
                context?.let {
                    NavigationHelper.openJump(
                        it,
                        GeneralAdsBean("H5", content)
                    )
                }
            }
            "jsasit" -> {
                val content = jsMessage.data.safeString()
                context?.let {
                    NavigationHelper.openJump(
                        it,
                        GeneralAdsBean("APP", content)
                    )
                }
            }

            else -> {

            }
        }


    }

    /**
     * Defaults to SHARE_MEDIA.WEIXIN; every caller in this class relies on that default.
     */
    private fun shareToPlatform(shareBean: ShareBean, shareMedia: SHARE_MEDIA = SHARE_MEDIA.WEIXIN) {

            val webMini =
                if (shareBean.linkUrl.isEmpty())
                    // An empty linkUrl is passed to UMMin as a single space rather than as an
                    // empty string.
                    UMMin(" ")
                else
                    UMMin(shareBean.linkUrl)
            webMini.userName = shareBean.appletsId
            webMini.title = shareBean.shareTitle
            //分享路径
            webMini.path = shareBean.appletsPath
            webMini.description = shareBean.shareDes
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when a share message arrives.
            webMini.setThumb(UMImage(requireContext(), shareBean.imageUrl))
            if ("https://usr.shop.example/api/" != "https://usr.shop.example/api/")
                Config.setMiniPreView()

            // requireActivity has the same attachment requirement, and the null callback means the
            // share result is never reported back.
            ShareAction(requireActivity())
                .withMedia(webMini)
                .setPlatform(shareMedia)
                .setCallback(null)
                .share()

    }// 小程序分享

    private fun observeRefresh() {
        // removeObservers(this) drops every observer tied to this owner, so after repeated calls
        // only one LiveDataObserver2 remains.
        Analytics.getInstance().getLiveData().removeObservers(this)
        Analytics.getInstance().getLiveData().observe(
            this, LiveDataObserver2(this)
        )
    }

    override fun onImmersionInit() {
        immersionBar?.statusBarView(statusBarView)?.statusBarDarkFont(true)
            ?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration and unregistration use the same API-level check, so they always pair up;
        // below M, refreshData is never called.
        if (isAndroidMOrAbove())
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isAndroidMOrAbove())
            EventBus.getDefault().unregister(this)

    }

    /**
     * MAIN delivery matters because LiveData.observe must be called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(refreshEvent: RefreshEvent) {
        observeRefresh()  //刷新
    }

}
