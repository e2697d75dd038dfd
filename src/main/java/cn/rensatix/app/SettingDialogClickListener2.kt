/*
 * Dialog action listener for the settings screen that unbinds the Taobao account and then
 * dismisses the dialog, whichever action index was clicked.
 */
package cn.rensatix.app

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import cn.cymenia.app.features.authentication.setting.SettingActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class SettingDialogClickListener2(private val activity: SettingActivity) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        activity.unbindTaobao()
        dialog.dismiss()
    }
}
