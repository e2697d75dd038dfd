package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.authentication.login.LoginConfirmActivity

/** "Bind now" in the bind-WeChat dialog: the dialog closes and WeChat authorisation starts. */
class BindNowListener(
    private val activity: LoginConfirmActivity,
    private val authInfo: String,
    private val isBind: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getDialog()?.dismiss()
        activity.setDialog(null)
        activity.authorizeWeChat(authInfo, isBind)
    }
}
