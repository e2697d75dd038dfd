/*
 * Each time the link data changes, opens the bean's credits value in the common web page. It is
 * skipped when the bean, its credits value or the fragment's context is null.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.domin.bean.common.HtmlLinkBean

/**
 * 我的页面的网页入口订阅
 */
class MineLinkObserver(private val fragment: MainNavMineFragment) : Observer<HtmlLinkBean> {
    override fun onChanged(bean: HtmlLinkBean?) {
        bean?.credits?.also { s ->
            fragment.context?.also {
                CommonWebActivity.start(it, s)
            }
        }
    }

}
