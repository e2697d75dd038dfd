package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.SettingActivity

class SettingEditListener(private val activity: SettingActivity) : EditContentDialog.OnEditListener {
    override fun onEdit(editContent: String) {
        // Empty text sends nothing.
        if (editContent.length > 0) {
            activity.mBindReq = UpdateUserInfoUseCase.UserInfoRequest("1", editContent)
            // Reads back the request just stored, so it must be set first.
            activity.submitBindRequest(activity.mBindReq)
        }
    }
}
