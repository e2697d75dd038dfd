package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** Opens the cross-border purchase notice once its link was read. */
internal class ClickSpanObserver(private val span: ConfirmOrderClickSpan) : Observer<HtmlLinkBean> {
    override fun onChanged(t: HtmlLinkBean?) {
        val url = t?.crossBorderProtocol
        if (!url.isNullOrEmpty()) CommonWebActivity.start(span.activity, url)
    }
}
