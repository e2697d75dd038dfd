package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/** Opens the Mine tab's 红包 page (coupon link) once the links arrive. */
class CouponObserver(private val fragment: MainNavMineFragment) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        bean?.coupon?.also { url -> fragment.context?.also { CommonWebActivity.start(it, url) } }
    }
}
