package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.vm.SettingVM
import cn.cymenia.domin.bean.base.BaseResponse

/** Logged out on the server: the token is dropped and the screen told. */
class SettingResultCallback(
    private val settingVM: SettingVM,
    private val resultLiveData: MutableLiveData<Resource<String>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        UserPreferences.getInstance().token = ""
        resultLiveData.value = Resource.success(response.msg)
    }
}
