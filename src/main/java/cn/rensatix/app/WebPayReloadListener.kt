/*
 * Click handler that reloads the webViewPay WebView found in the given activity's layout.
 */
package cn.rensatix.app

import android.view.View
import android.webkit.WebView

import cn.cymenia.app.webview.WebH5PayActivity

class WebPayReloadListener(private val activity: WebH5PayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<WebView>(R.id.webViewPay).reload()
    }
}
