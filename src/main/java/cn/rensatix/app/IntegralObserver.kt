package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.app.webview.CommonWebActivity

/** Opens the integral mall at the auto-login address the view model fetched. */
class IntegralObserver(private val fragment: MainNavMineFragment) : Observer<Resource<String>> {
    override fun onChanged(res: Resource<String>?) {
        val url = res?.data
        if (res?.status == 0 && !url.isNullOrEmpty()) fragment.context?.also { CommonWebActivity.start(it, url) }
    }
}
