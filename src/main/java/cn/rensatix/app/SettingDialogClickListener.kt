package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import cn.cymenia.app.features.authentication.setting.SettingActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class SettingDialogClickListener(private val activity: SettingActivity) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        // The dialog is closed first. Each click then adds a new logout observer tied to the
        // activity.
        dialog.dismiss()
        activity.mSettingVM.requestLogout().observe(
            activity,
            LogoutObserver(activity)
        )
    }
}
