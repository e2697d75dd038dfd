package cn.rensatix.app

import android.text.Editable
import android.text.TextWatcher
import cn.cymenia.app.features.authentication.login.LoginInviteCodeActivity

/** Enables the confirm button of the inviter code screen once six characters are typed. */
class InviteCodeTextWatcher(private val activity: LoginInviteCodeActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<android.view.View>(R.id.confirm)?.isEnabled = (s?.length ?: 0) >= 6
    }
}
