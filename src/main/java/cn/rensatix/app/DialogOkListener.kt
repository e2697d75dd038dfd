package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.AccountSecurityActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/** The positive action of the unbind dialog: closes it and unbinds the account type. */
class DialogOkListener(private val activity: AccountSecurityActivity, private val type: Int) :
    QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
        activity.requestUnbind(type)
    }
}
