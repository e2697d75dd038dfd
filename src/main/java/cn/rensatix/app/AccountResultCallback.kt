package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.vm.SettingVM
import cn.cymenia.domin.bean.base.BaseResponse

/** An account field (nickname, gender, birth date) was saved: the answer goes to the screen. */
class AccountResultCallback(
    private val settingVM: SettingVM,
    private val resultLiveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        resultLiveData.value = Resource.success(response)
    }
}
