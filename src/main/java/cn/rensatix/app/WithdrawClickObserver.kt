/*
 * Watches the link bundle and opens the withdrawal description in the in-app web screen.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** Opens the withdrawal description page once its address is known. */
class WithdrawClickObserver(private val activity: WithdrawActivity) : Observer<HtmlLinkBean> {
    override fun onChanged(link: HtmlLinkBean?) {
        val url = link?.withdrawIllustration
        // A null bundle, or a missing or empty address, opens nothing.
        if (!url.isNullOrEmpty()) CommonWebActivity.start(activity, url)
    }
}
