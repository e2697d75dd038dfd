package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.base.ui.BaseViewModelFragment
import cn.cymenia.app.features.authentication.login.AuthActivity

/** The fragment's side of ActivityStateObserver: maps the event codes to the fragment's actions. */
class FragmentViewModelObserver(val fragment: BaseViewModelFragment) : Observer<MessageEvent?> {
    override fun onChanged(code: MessageEvent?) {
        when (code?.code) {
            1 -> fragment.showProgressDialog()
            2, 4 -> fragment.dismissProgress()
            3 -> code.content.showToast0()
            5 -> fragment.context?.let { AuthActivity.launch(it) }
            6 -> fragment.onViewModelReady()
        }
    }
}
