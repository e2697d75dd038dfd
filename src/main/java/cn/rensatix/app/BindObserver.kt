package cn.rensatix.app

import cn.cymenia.app.features.authentication.setting.SettingActivity

/** Takes the WeChat number typed into the settings' popup and saves it as the user's. */
class BindObserver(private val activity: SettingActivity) {
    fun setWechatNumber(number: String) {
        activity.submitBindRequest(UpdateUserInfoUseCase.UserInfoRequest(SettingActivity.TYPE_WECHAT_NUMBER, number))
    }
}
