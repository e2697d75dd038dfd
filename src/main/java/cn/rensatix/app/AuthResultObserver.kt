/*
 * Handles a successful authentication response by putting its msg into resultLiveData as a success
 * Resource; only the success callback is overridden here.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.domin.bean.base.BaseResponse

class AuthResultObserver(
    val authVm: AuthVM,
    val resultLiveData: MutableLiveData<Resource<String?>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {

    override fun onSuccess(response: BaseResponse) {
        // Assigning value is only allowed on the main thread, so this callback must be delivered
        // there.
        resultLiveData.value=Resource.success(response.msg)
    }

}
