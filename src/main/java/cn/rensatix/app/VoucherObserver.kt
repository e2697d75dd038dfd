package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** Opens the Mine tab's 代金券 page (voucher link) once the links arrive. */
class VoucherObserver(private val fragment: MainNavMineFragment) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        bean?.voucher?.also { url -> fragment.context?.also { CommonWebActivity.start(it, url) } }
    }
}
