package cn.rensatix.app

import android.view.View
import android.webkit.WebView
import cn.cymenia.app.webview.CommonWebActivity

/**
 * The web screen's refresh button: reloads the page.
 */
class RefreshClickListener(private val activity: CommonWebActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<WebView>(R.id.commonWeb)?.reload()
    }
}
