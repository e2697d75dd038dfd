/*
 * Requests an SMS verification code. sendSmsCode calls showLoading, runs the lazily built
 * LoginUseCase with the given request, and returns a LiveData that SmsCodeObserver fills. The use
 * case wraps the user repository taken from RetrofitManager when the view model is constructed,
 * and release disposes it.
 */
package cn.cymenia.app.navigation.mine

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.LoginUseCase
import cn.rensatix.app.UserRepository
import cn.rensatix.app.Resource
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.SmsCodeObserver
import cn.cymenia.app.base.viewmodel.BaseViewModel

class SMSCodeViewModel : BaseViewModel() {

    private val repository: UserRepository = RetrofitManager.repository.provideUserRepository()
    private val serviceLazy: Lazy<LoginUseCase> = lazy {
        LoginUseCase(repository)
    }

    override fun release() {
        getService().dispose()
    }

    @Suppress("UNCHECKED_CAST") // SmsCodeObserver posts the response message, a String
    fun sendSmsCode(verifyValue: LoginUseCase.LoginSmsRequest): MutableLiveData<Resource<String>> {
        showLoading()
        val mutableLiveData = MutableLiveData<Resource<String>>()
        // Generic erasure means the cast is not checked at runtime. The observer and the caller
        // share the same LiveData instance.
        getService().execute(verifyValue, SmsCodeObserver(this, mutableLiveData as MutableLiveData<Resource<Any>>, this))
        return mutableLiveData

    }

    private fun getService(): LoginUseCase {
        return serviceLazy.value
    }
}
