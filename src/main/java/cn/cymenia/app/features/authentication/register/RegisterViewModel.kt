/*
 * Runs registration requests through a lazily built RegisterUseCase. Each register call makes a
 * new LiveData, gives it to a RegisterUserInfoCallback, starts the use case and returns the
 * LiveData straight away for the caller to observe. release cancels the use case, and it builds
 * the use case first if it was never used.
 */
package cn.cymenia.app.features.authentication.register

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.RegisterUseCase
import cn.rensatix.app.RegisterUserInfoCallback
import cn.rensatix.app.RegisterViewModelProvider
import cn.rensatix.app.Resource
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.UserRepository
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.user.UserInfoBean

class RegisterViewModel : BaseViewModel() {
    private val serviceLazy = lazy(RegisterViewModelProvider(this))
    private val service: RegisterUseCase by serviceLazy
    @get:JvmName("getRepository")
    internal val repository: UserRepository = RetrofitManager.repository.provideUserRepository()
    override fun release() {
        service.cancel()
    }
    /**
     * Returns at once, before the use case finishes, so each call gets its own LiveData.
     */
    fun register(registerRequest: RegisterUseCase.RegisterRequest): MutableLiveData<Resource<UserInfoBean>> {
        val result = MutableLiveData<Resource<UserInfoBean>>()
        val callback = RegisterUserInfoCallback(this, result, this)
        service.execute(registerRequest, callback)
        return result
    }
}
