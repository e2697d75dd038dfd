/*
 * Handles WebView events for a WebH5PayActivity. A geolocation request shows a confirmation
 * dialog, page progress moves the loading bar, and a new page title goes to the top bar. Each
 * handler calls the matching WebChromeClient method. The views are looked up by id on every event,
 * so the activity's layout must contain pbLoading and topBar.
 */
package cn.rensatix.app

import android.app.AlertDialog
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import cn.cymenia.app.webview.WebH5PayActivity
import com.qmuiteam.qmui.widget.QMUITopBar

class WebViewChromeClient(private val activity:WebH5PayActivity): WebChromeClient(){
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Without a callback there is no way to answer the request, so only the default handling
        // runs.
        if (callback == null) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            return
        }
        // OK grants access, while Cancel or dismissing the dialog denies it; the final false means
        // the choice is not retained, so the page is asked again next time.
        AlertDialog.Builder(activity)
            .setTitle(origin)
            .setMessage("$origin wants to access your location.")
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // If the layout lacks pbLoading, the lookup gives null and this assignment throws;
        // newProgress runs from 0 to 100.
        val pb = activity.findViewById<ProgressBar>(R.id.pbLoading)
        pb.progress = newProgress
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title may be null and is passed to the top bar as received.
        val topBar = activity.findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle(title)
    }

}
