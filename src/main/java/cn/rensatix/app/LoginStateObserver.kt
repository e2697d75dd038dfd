package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** The app's links arrived after a tap on the login screen's privacy link: opens the privacy page. */
class LoginStateObserver(private val span: LoginClickableSpan) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        CommonWebActivity.start(span.activity, ViewUtils.nullToEmpty(bean?.privacyProtocol), false)
    }
}
