package cn.rensatix.app

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import cn.cymenia.app.webview.CommonWebActivity

/**
 * The web page's load progress on its progress bar (hidden once loaded), and its title on the screen.
 */
class CommonWebChromeClient(private val activity: CommonWebActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.findViewById<ProgressBar>(R.id.pbLoading)?.apply {
            progress = newProgress
            if (newProgress >= 100) hide() else show()
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (!title.isNullOrEmpty()) activity.title = title
    }
}
