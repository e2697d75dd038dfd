/*
 * Opens a web page when link data arrives for the perfect-goods screen.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodMinePerfectGoodsActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class PerfectGoodsLinkObserver(private val activity: FindGoodMinePerfectGoodsActivity) :
    Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        // Nothing opens unless both the bean and its recommendInstruction are non-null.
        bean?.recommendInstruction?.let { CommonWebActivity.start(activity, it) }
    }
}
