/*
 * A view model that offers four auth calls: fetching a token, an SMS-based unbind, password login
 * and WeChat binding. Each call creates a fresh MutableLiveData and runs a lazily built repository
 * with an observer that receives this view model and that LiveData. The LiveData is returned for
 * the caller to observe. Repositories are built on first use, and release cancels all of them.
 */
package cn.cymenia.app.features.authentication

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AuthDataObserver
import cn.rensatix.app.AuthResultObserver
import cn.rensatix.app.AuthStateSupplier
import cn.rensatix.app.AuthUserInfoCallback
import cn.rensatix.app.BindWxUseCase
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.PasswordRepoInit
import cn.rensatix.app.PasswordRepository
import cn.rensatix.app.PasswordRequestCallback
import cn.rensatix.app.RepoInitializer
import cn.rensatix.app.Resource
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.SmsRepository
import cn.rensatix.app.UserInfoRepoInit
import cn.rensatix.app.UserRepository
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.user.UserInfoBean

class AuthVM : BaseViewModel() {

    /**
     * Built eagerly when the view model is constructed, unlike the repositories below.
     */
    val apiService: UserRepository = RetrofitManager.provideUserApi()

    /**
     * Each initializer object is called once, on the first read of the matching getter; all but
     * the first receive this view model.
     */
    private val authRepoLazy = lazy(RepoInitializer)
    private val smsRepoLazy = lazy(AuthStateSupplier(this))
    private val passwordRepoLazy = lazy(PasswordRepoInit(this))
    private val userInfoRepoLazy = lazy(UserInfoRepoInit(this))

    private val authRepo get() = authRepoLazy.value
    private val smsRepo get() = smsRepoLazy.value
    private val passwordRepo get() = passwordRepoLazy.value
    private val userInfoRepo get() = userInfoRepoLazy.value

    fun requestAuthToken(): MutableLiveData<Resource<String?>> {
        // A new LiveData per call, so each caller observes only the result of its own request.
        val resultLiveData = MutableLiveData<Resource<String?>>()
        authRepo.execute(
            EmptyRequest(), AuthDataObserver(this, resultLiveData, this)
        )
        return resultLiveData
    }

    fun unbind(request: SmsRepository.SmsRequest): MutableLiveData<Resource<String?>> {
        val resultLiveData = MutableLiveData<Resource<String?>>()
        smsRepo.execute(request, AuthResultObserver(this, resultLiveData, this))
        return resultLiveData
    }

    fun requestPasswordLogin(request: PasswordRepository.PasswordRequest): MutableLiveData<Resource<String?>> {
        val resultLiveData = MutableLiveData<Resource<String?>>()
        passwordRepo.execute(
            request, PasswordRequestCallback(this, resultLiveData, this)
        )
        return resultLiveData
    }

    fun bindWeChat(request: BindWxUseCase.BindWxReq): MutableLiveData<Resource<UserInfoBean>> {
        val resultLiveData = MutableLiveData<Resource<UserInfoBean>>()
        userInfoRepo.execute(
            request, AuthUserInfoCallback(this, resultLiveData, this)
        )
        return resultLiveData
    }

    /**
     * The getters read .value, so release builds any repository that was never used before
     * cancelling it.
     */
    override fun release() {
        authRepo.cancel()
        smsRepo.cancel()
        passwordRepo.cancel()
        userInfoRepo.cancel()
    }

}
