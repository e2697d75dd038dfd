/*
 * Observer that opens a common web page from the goods detail activity whenever a link bean
 * arrives.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class CategoryLinkObserver(private val activity: CpsGoodsDetailActivity) : Observer<HtmlLinkBean?> {

    override fun onChanged(bean: HtmlLinkBean?) {
        // A null bean or a null memberRights is first passed through StringUtils2.nullToEmpty
        // before the page starts.
        CommonWebActivity.start(activity, StringUtils2.nullToEmpty(bean?.memberRights))
    }

}
