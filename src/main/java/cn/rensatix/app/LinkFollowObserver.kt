/*
 * When a link arrives, this observer opens its follow target in CommonWebActivity; a null link or
 * a null follow does nothing.
 */
package cn.rensatix.app

import android.content.Context

import androidx.lifecycle.Observer

import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class LinkFollowObserver<T>(private val context: Context) : Observer<HtmlLinkBean> {
    override fun onChanged(htmlLink: HtmlLinkBean?) {
        htmlLink?.follow?.let {
            CommonWebActivity.start(context, it)
        }
    }
}
