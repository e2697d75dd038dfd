package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.orders.OrdersAllActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** Opens the page that explains the orders once its link was read. */
class InstructionObserver(private val activity: OrdersAllActivity) : Observer<HtmlLinkBean> {
    override fun onChanged(t: HtmlLinkBean?) {
        val url = t?.orderIllustration
        if (!url.isNullOrEmpty()) CommonWebActivity.start(activity, url)
    }
}
