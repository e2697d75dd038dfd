/*
 * Copies the WebView's load progress onto the activity tab's progress bar.
 */
package cn.rensatix.app

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import cn.cymenia.app.navigation.home.ActivityFragment

/**
 * The activity tab's page load progress on its progress bar.
 */
class WebChromeClientImpl(private val fragment: ActivityFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Once the fragment's view is gone, view is null and the update is dropped without error.
        fragment.view?.findViewById<ProgressBar>(R.id.pbLoading)?.progress = newProgress
    }
}
