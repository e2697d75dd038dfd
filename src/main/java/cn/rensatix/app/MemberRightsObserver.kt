/*
 * When the goods detail screen receives HTML link data, this observer opens a web page for the
 * data's member rights link.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.detail.xt.XtwjGoodsDetailActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

internal class MemberRightsObserver constructor(val activity: XtwjGoodsDetailActivity) :
    Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        // A null bean gives a null url, and that null is still passed to ViewUtils.toWebUrl.
        val url: String? = bean?.memberRights;
        CommonWebActivity.start(
            activity,
            ViewUtils.toWebUrl(url)
        );
    }
}
