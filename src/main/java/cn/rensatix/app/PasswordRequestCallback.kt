package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.domin.bean.base.BaseResponse

/** The Taobao authorisation was removed: the server's message goes to the screen. */
class PasswordRequestCallback(
    private val authVM: AuthVM,
    private val resultLiveData: MutableLiveData<Resource<String?>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        resultLiveData.value = Resource.success(response.msg)
    }
}
