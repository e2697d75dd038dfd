package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** Opens the Mine tab's SVIP充值 page (payGift link) once the links arrive. */
class SvipObserver(private val fragment: MainNavMineFragment) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        bean?.payGift?.also { url -> fragment.context?.also { CommonWebActivity.start(it, url) } }
    }
}
