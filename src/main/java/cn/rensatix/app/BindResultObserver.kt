package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.domin.bean.base.BaseResponse
import kotlinx.android.synthetic.main.activity_setting.*

/** A settings field was saved on the server: the stored user and its row show the new value. */
class BindResultObserver(
    private val activity: SettingActivity,
    private val request: UpdateUserInfoUseCase.UserInfoRequest
) : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>?) {
        if (rd?.status != 0) {
            rd?.message?.showToast()
            return
        }
        val preferences = UserPreferences.getInstance()
        when (request.type) {
            SettingActivity.TYPE_WECHAT_NUMBER -> {
                preferences.wxAccount = request.value
                activity.wecharNum.text = request.value
            }
            SettingActivity.TYPE_GENDER -> {
                val gender = activity.getString(
                    if (request.value == SettingActivity.VALUE_ON) R.string.user_gender_boy else R.string.user_gender_girl
                )
                preferences.gender = gender
                activity.userGender.text = gender
            }
            SettingActivity.TYPE_BIRTH_DATE -> {
                preferences.birthdate = request.value
                activity.birthDate.text = request.value
            }
            SettingActivity.TYPE_MESSAGE_ALLOW -> preferences.isPushEnabled = request.value == SettingActivity.VALUE_ON
        }
    }
}
