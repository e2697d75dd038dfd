/*
 * Opens a URL in Taobao through the Baichuan trade SDK, with login first if needed. openUrl checks
 * the URL and stores the requested open type. It then either calls openTaobaoPage at once or shows
 * the Baichuan login with a LoginCallback that is given this opener, the activity and the URL.
 * openTaobaoPage builds the show, taoke and extra parameters and hands them to
 * AlibcTrade.openByUrl. The open type is passed between the two methods through a shared field,
 * not as an argument.
 */
package cn.rensatix.app

import android.app.Activity
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.alibaba.baichuan.trade.biz.login.AlibcLogin

/**
 * 通过百川打开淘宝链接的单例
 */
class TaobaoOpener {

    companion object {
        @Volatile
        private var instance: TaobaoOpener? = null

        /**
         * 获取单例
         */
        fun getInstance(): TaobaoOpener? {
            // Double-checked locking: the null check is repeated inside the lock so two threads
            // racing on first access create only one instance.
            return if (instance == null) {
                synchronized(TaobaoOpener::class.java) {
                    if (instance == null) {
                        instance = TaobaoOpener()
                    }
                }
                instance
            } else instance
        }
    }

    /**
     * Set by openUrl and read by openTaobaoPage. On this shared instance, the value from the
     * latest openUrl call is the one used when a page opens.
     */
    @Volatile
    private var currentOpenType: OpenType = OpenType.Auto

    /**
     * 打开淘宝链接，未登录时先显示淘宝登录
     *
     */
    fun openUrl(activity: Activity, url: String, openType: OpenType = OpenType.Auto) {
        // Invalid URLs are dropped silently, and the stored open type is left unchanged.
        if (URLUtil.isValidUrl(url)) {
            // Stored before the login branch so the value is still there if the page is opened
            // later from the login callback path.
            currentOpenType = openType
            val login = AlibcLogin.getInstance()
            if (login.isLogin) {
                openTaobaoPage(activity, url)
            } else {
                login.showLogin(LoginCallback(this, activity, url))
            }
        }
    }

    /**
     * 此方法用于根据百川提供URL拉起Taobao
     *
     */
    internal fun openTaobaoPage(activity: Activity, url: String) {
        val alibcShowParams = AlibcShowParams()
        alibcShowParams.openType = currentOpenType
        alibcShowParams.clientType = "taobao"
        //商品详情页里，点击用手机继续支付，或者，下单完成后，点击用手机完成付款，则百川将处理为重定向回三方App的url
        alibcShowParams.backUrl = "alisdk://"
        // If the native Taobao app can't be opened, the SDK is told to use its jump-to-download
        // mode.
        alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD
        alibcShowParams.nativeOpenFailedMode
        val defaultTaokeMmPid = "YOUR_TAOKE_PID" //淘客互推pid
        val alibcTaokeParams = AlibcTaokeParams("", "", "")
        alibcTaokeParams.pid = defaultTaokeMmPid
        //此处参数可以自行实验(也可以为空)
        val exParams = HashMap<String, String>()
        exParams["isv_code"] = "appisvcode"
        exParams["taokeAppkey"] = "YOUR_TAOKE_APPKEY" //填入后，系统将用过次AppKey查找对应的Taokey配置进行指向
        // Results of the open are delivered to OpenUrlTradeCallback; plain WebViewClient and
        // WebChromeClient instances are passed with no custom handling.
        AlibcTrade.openByUrl(activity,
                "trade",
                url,
                null,
                WebViewClient(),
                WebChromeClient(), alibcShowParams,
                alibcTaokeParams,
                exParams,
                OpenUrlTradeCallback())
    }
}
