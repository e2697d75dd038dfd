package cn.rensatix.app

import android.webkit.WebView
import cn.cymenia.app.webview.CommonWebActivity

/**
 * Tells the web page that the share of a product is done, through its dataFromAndroid function.
 */
class ShareRunnable(private val activity: CommonWebActivity, private val productId: String) : Runnable {
    override fun run() {
        activity.findViewById<WebView>(R.id.commonWeb)?.loadUrl("javascript:dataFromAndroid('$productId')")
    }
}
