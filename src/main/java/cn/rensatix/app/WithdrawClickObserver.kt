package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity
import cn.cymenia.app.webview.CommonWebActivity

/** Opens the withdrawal description page once its address is known. */
class WithdrawClickObserver(private val activity: WithdrawActivity) : Observer<String> {
    override fun onChanged(url: String?) {
        if (!url.isNullOrEmpty()) CommonWebActivity.start(activity, url)
    }
}
