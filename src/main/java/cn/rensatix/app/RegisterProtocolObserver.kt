/*
 * Opens CommonWebActivity from the register activity with the bean's registerProtocol value, only
 * when both the bean and that value are non-null.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.register.RegisterActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class RegisterProtocolObserver constructor(private val activity: RegisterActivity) :
    Observer<HtmlLinkBean> {
    override fun onChanged(t: HtmlLinkBean?) {
        t?.registerProtocol?.let {
            CommonWebActivity.start(
                activity, it, false
            )
        }
    }
}
