/*
 * When the link changes, opens the bean's follow URL in the common web activity. A null bean or
 * URL goes through ViewUtils.orEmpty first, so the page is still started.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.detail.HaitaoGoodsDetailActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class HaitaoLinkObserver(private val activity: HaitaoGoodsDetailActivity) : Observer<HtmlLinkBean> {
    override fun onChanged(t: HtmlLinkBean?) {
        val url = ViewUtils.orEmpty(t?.follow)
        CommonWebActivity.start(activity, url)
    }
}
