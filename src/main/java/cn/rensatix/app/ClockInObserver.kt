package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * Clock-in: opens the sign-in page that the saved links name.
 */
class ClockInObserver(private val context: Context) : Observer<HtmlLinkBean?> {
    private var opened = false

    override fun onChanged(t: HtmlLinkBean?) {
        val url = t?.sign ?: return
        // The LiveData replays its value to each new observer; one tap opens one page.
        if (opened) return
        opened = true
        CommonWebActivity.start(context, url)
    }
}
