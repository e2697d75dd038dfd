/*
 * Each time the observed HtmlLinkBean changes, opens CommonWebActivity with its invite link, and
 * ignores a null bean or a null link.
 */
package cn.rensatix.app

import android.content.Context
import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class InviteLinkObserver(private val context: Context) : Observer<HtmlLinkBean> {
    override fun onChanged(t: HtmlLinkBean?) {
        t ?: return
        CommonWebActivity.start(context, t.invite ?: return)
    }

}
