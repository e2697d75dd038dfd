package cn.rensatix.app

import android.content.Intent
import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.base.BaseResponse
import cn.cymenia.app.features.authentication.setting.UpdateNikeNameActivity
import org.greenrobot.eventbus.EventBus

/** The nickname was saved: stores it, has Mine reload the user's info, hands it back to settings and closes the screen. */
class NicknameObserver(
    private val activity: UpdateNikeNameActivity,
    private val request: UpdateUserInfoUseCase.UserInfoRequest
) : Observer<Resource<BaseResponse>> {
    override fun onChanged(rd: Resource<BaseResponse>?) {
        if (rd?.status == 0) {
            UserPreferences.getInstance().userName = request.value
            EventBus.getDefault().post(UserStatusEvent(1))
            activity.setResult(android.app.Activity.RESULT_OK,
                Intent().putExtra(UpdateNikeNameActivity.NICKNAME_KEY, request.value))
            activity.finish()
        } else {
            rd?.message?.showToast()
        }
    }
}
