/*
 * Drives the payment WebView of WebH5PayActivity: it hides the progress bar when a page finishes,
 * cancels on SSL errors and routes each navigation. shouldOverrideUrlLoading checks the URL
 * against prefixes in order. Alipay, WeChat and Amap route schemes go to external apps, Amap web
 * links and other non-http links are dropped, and http(s) links are loaded again into the
 * activity's WebView, with extra headers where a branch adds them.
 */
package cn.rensatix.app

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import cn.cymenia.app.webview.WebH5PayActivity

class PayWebViewClient(val activity: WebH5PayActivity) : WebViewClient() {

    @Override
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.findViewById<ProgressBar>(R.id.pbLoading).gone()
    }

    @Override
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
        // Cancelling aborts the load on any certificate error instead of proceeding.
        handler?.cancel()
    }

    @Override
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null url becomes the text "null", which matches no app prefix and does not start with
        // http, so it is dropped by the non-http branch.
        val realUrl = url.toString()
        Logger.d("OverrideUrl-->$realUrl")
        // The "alipay" prefix also covers "alipays:". If no app can handle the intent,
        // startActivity throws and a dialog offers to install Alipay.
        if (realUrl.startsWith("alipays:") || realUrl.startsWith("alipay")) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(realUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.dialog_msg_Alipay_client_not_detected_please_try_again_after_installation)
                    .setPositiveButton(
                        R.string.dialog_msg_install_now,
                        OpenAlipayClickListener(this)
                    ).setNegativeButton(R.string.cancel, null).show()
            }

        } else if (realUrl.startsWith("weixin://")) {
            // WeChat and, below, Amap route links get the same external VIEW attempt, but a
            // missing app only shows a toast.
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(realUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(
                    R.string.dialog_msg_weChat_client_not_detected_please_try_again_after_installation
                )
            }
        } else if (realUrl.startsWith("androidamap://route")) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(realUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(
                    R.string.dialog_msg_amap_client_not_detected_please_try_again_after_installation
                )
            }
        } else if (realUrl.startsWith("http://ditu.amap.com") || realUrl.startsWith(
                "https://ditu.amap.com"
            )
        ) {
            // Amap web links are consumed without loading
        } else if (!realUrl.startsWith("http") && !realUrl.startsWith("https")) {
            // Other schemes are consumed without loading
        } else if (activity.mWebPageNavigationJsObject.key.toSafeString().isNotEmpty()) {
            // While the navigation JS object has a non-empty key, every remaining http(s) URL is
            // loaded with that one key/value pair as a request header, so the tenpay branch below
            // is reached only when the key is empty.
            var map = HashMap<String, String>()
            val key: String = activity.mWebPageNavigationJsObject.key
            val value: String = activity.mWebPageNavigationJsObject.value
            map[key] = value
            activity.findViewById<WebView>(R.id.webViewPay).loadUrl(realUrl, map)
        } else if (realUrl.contains("https://wx.tenpay.com")) {
            val map = HashMap<String, String>()
            Logger.log("weChatPay refer -->" + activity.payUrl)
            // Pages on wx.tenpay.com get the activity's payUrl as the Referer header.
            map["Referer"] = activity.payUrl
            activity.findViewById<WebView>(R.id.webViewPay).loadUrl(realUrl, map)

        } else {
            // Loads into the activity's webViewPay, not into the view argument.
            activity.findViewById<WebView>(R.id.webViewPay).loadUrl(url)

        }
        // Returning true for every URL means the WebView never loads a navigation by itself; only
        // the loadUrl calls above load anything.
        return true
    }

}
