/*
 * Opens the member-rights link in CommonWebActivity from the owner's activity each time a
 * HtmlLinkBean arrives.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

class MemberRightsObserver2(
    val owner: HaitaoGoodsDetailObserveLambda
) : Observer<HtmlLinkBean?> {
    override fun onChanged(t: HtmlLinkBean?) {
        CommonWebActivity.start(
            owner.activity,
            ViewUtils.toNonNullString(t?.memberRights)
        )
    }
}
