/*
 * Opens the registration protocol link of each emitted HtmlLinkBean in CommonWebActivity from the
 * host's activity. A null bean yields a null link, which goes through ViewUtils.nullToEmpty first.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class RegisterProtocolObserver2(private val host: UserAgreementSpan) :
    Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        CommonWebActivity.Companion.start(
            host.activity,
            ViewUtils.nullToEmpty(bean?.registerProtocol),
            false
        )
    }
}
