/*
 * Drives the web activity's top bar and progress bar from WebView page events. A starting page
 * shows a loading title, and a finished page shows its own title and hides the progress bar, which
 * a load error also hides. Certificate errors cancel the load. Any navigation that is not http(s)
 * is kept out of the WebView, and one custom scheme is handed to another app.
 */
package cn.rensatix.app

import android.view.View
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import cn.cymenia.app.webview.CommonWebActivity
import com.qmuiteam.qmui.widget.QMUITopBar

class CommonWebViewClient(val activity: CommonWebActivity) : WebViewClient() {
    public override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.log("onPageFinished-->$url")
        (activity.findViewById<View>(R.id.topBar) as QMUITopBar).setTitle(view?.title)
        val pb = activity.findViewById<View>(R.id.pbLoading) as ProgressBar
        pb.hide()
        (activity.findViewById<View>(R.id.commonWeb) as WebView).loadUrl("javascript:hasTopNav(\"true\")")
    }

    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (activity.findViewById<View>(R.id.topBar) as QMUITopBar).setTitle(R.string.dialog_loading_data)
        val pb = activity.findViewById<View>(R.id.pbLoading) as ProgressBar
        // Progress is set to 10 when a load starts; nothing in this class raises it further.
        pb.progress = 10
        Logger.log("onPageStarted-->$url")
    }

    public override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Logger.log("onReceivedError--> $error")
        val pb = activity.findViewById<View>(R.id.pbLoading) as ProgressBar
        pb.hide()
    }

    public override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
        Logger.log("onReceivedSslError--> $error")
        // 证书错误时不继续加载
        handler?.cancel()
    }

    public override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request gives the text "null", which matches no prefix and falls through to the
        // final return true.
        val uri = request?.url.toString()
        Logger.d("url-->$uri")
        // 如果是http或者https请求，则进行页面跳转
        if (uri.startsWith("http") || uri.startsWith("https")) {
            return super.shouldOverrideUrlLoading(view, request)
        }

        if (uri.startsWith("imeituan://")) {
            // 跳转第三方应用
            try {
                activity.startActivity(Intent().also {
                    it.action = Intent.ACTION_VIEW
                    it.data = Uri.parse(uri)
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Returning true stops the WebView from loading any non-web URI, including the custom
        // scheme after it has been offered to another app; a failed launch is only printed.
        return true
    }
}
