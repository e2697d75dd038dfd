/*
 * Opens the activity income page in a CommonWebActivity, started from the host's activity, when
 * the observed bean carries that address; a null bean or null address does nothing.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * 观察 HTML 链接数据，若其中有活动收益页面地址则打开该网页
 *
 * @property host 提供打开网页所需页面的对象
 */
class ActivityIncomePageObserver(private val host: SearchEventHandler) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        if (bean != null) {
            bean.activityIncomePage?.let { CommonWebActivity.start(host.activity, it) }
        }
    }
}
