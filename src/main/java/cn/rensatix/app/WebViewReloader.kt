/*
 * Runnable that reloads the webView found through the owner page activity's findCachedViewById.
 */
package cn.rensatix.app

import cn.cymenia.app.webview.ZWebView

class WebViewReloader(
    @JvmField val owner: ReloadCallback
) : Runnable {
    override fun run() {
        (owner.page.activity.findCachedViewById(R.id.webView) as ZWebView).reload()
    }
}
