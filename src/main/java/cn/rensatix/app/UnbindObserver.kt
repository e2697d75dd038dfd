package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.AccountSecurityActivity

/** An account was unbound on the security screen: the message shows and the labels refresh. */
class UnbindObserver(private val activity: AccountSecurityActivity, private val type: Int) : Observer<Resource<String?>> {
    override fun onChanged(rd: Resource<String?>?) {
        rd?.message?.showToast()
        if (rd?.status == 0) activity.recreate()
    }
}
