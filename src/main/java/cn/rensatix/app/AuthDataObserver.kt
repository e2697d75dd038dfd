/*
 * Turns a string response into a Resource on resultData. Null or empty data becomes an error with
 * no payload, and any other string becomes a success that carries it.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.domin.bean.base.ObjectResponse

class AuthDataObserver(
    private val authViewModel: AuthVM,
    private val resultData: MutableLiveData<Resource<String?>>, model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<String>>(model) {

    override fun handleResult(response: ObjectResponse<String>) {
        val result = response.data
        // isEmpty is reached only for non-null data, so a string of spaces still counts as
        // success.
        if (result == null || result.isEmpty()) {
            resultData.value = Resource.error(null)
        } else {
            resultData.value = Resource.success(response.data)
        }
    }
}
