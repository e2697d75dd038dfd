package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.withdraw.WithdrawActivity

/** After a withdrawal: shows the server's message and, on success, reloads what can be withdrawn. */
class WithdrawSubmitObserver(private val activity: WithdrawActivity) : Observer<Resource<String>> {
    override fun onChanged(res: Resource<String>?) {
        activity.dismissProgress()
        if (res?.status != 0) return
        res.data.showToast0()
        activity.initData()
    }
}
