package cn.rensatix.app

import android.view.View
import android.webkit.WebView
import cn.cymenia.app.navigation.MainNavMemberFragment

/**
 * The member tab's refresh button: reloads the member page.
 */
class RefreshClickListener2(private val fragment: MainNavMemberFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.view?.findViewById<WebView>(R.id.webView)?.reload()
    }
}
