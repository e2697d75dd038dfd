/*
 * Wraps four request objects built on the user repository. Each public method makes a fresh
 * MutableLiveData and starts its request with a callback given this view model and that LiveData.
 * It then returns the LiveData for the caller to observe, so the result of one call never reaches
 * the observers of another. release cancels all four requests.
 */
package cn.cymenia.app.features.authentication.login

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.CodeLoginApi
import cn.rensatix.app.CodeLoginCallback
import cn.rensatix.app.LoginObserver
import cn.rensatix.app.LoginObserver2
import cn.rensatix.app.LoginRequest
import cn.rensatix.app.RetrofitManager
import cn.rensatix.app.Resource
import cn.rensatix.app.UserInfoUseCase
import cn.rensatix.app.WeChatBindApi
import cn.rensatix.app.WeChatBindCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.user.UserInfoBean

class LoginViewModel : BaseViewModel() {
    internal val apiService = RetrofitManager.repository.userRepository()
    /**
     * Each request object is lazy and is created on first use.
     */
    private val phoneLoginApi by lazy { LoginRequest(apiService) }
    private val codeLoginApi by lazy { CodeLoginApi(apiService) }
    private val inviteCodeApi by lazy { UserInfoUseCase(apiService) }
    private val weChatBindApi by lazy { WeChatBindApi(apiService) }

    /**
     * Touching every lazy here creates any request object that was never used, only to cancel it.
     */
    override fun release() {
        phoneLoginApi.cancel()
        codeLoginApi.cancel()
        inviteCodeApi.cancel()
        weChatBindApi.cancel()
    }

    /**
     * 登录请求
     */
    fun login(request: LoginRequest.LoginRequestParams): MutableLiveData<Resource<UserInfoBean>> {
        // Only login and codeLogin call showLoading; submitInviteCode and bindWeChat start without
        // it.
        showLoading()
        return MutableLiveData<Resource<UserInfoBean>>().also {
            phoneLoginApi.execute(request, LoginObserver2(this, it, this))
        }
    }

    fun codeLogin(request: CodeLoginApi.CodeLoginRequest): MutableLiveData<Resource<UserInfoBean>> {
        showLoading()
        return MutableLiveData<Resource<UserInfoBean>>().also {
            codeLoginApi.execute(request, CodeLoginCallback(this, it,this))
        }
    }

    /**
     * 点击跳过,或者点击完成邀请码
     */
    fun submitInviteCode(request: UserInfoUseCase.BindInvitePeopleReq): MutableLiveData<Resource<UserInfoBean>> {
        return MutableLiveData<Resource<UserInfoBean>>().also {
            inviteCodeApi.execute(request, LoginObserver(this, it,this))
        }
    }


    /**
     * 绑定微信账号
     */
    fun bindWeChat(request: WeChatBindApi.WeChatBindRequest): MutableLiveData<Resource<UserInfoBean>> {
        return MutableLiveData<Resource<UserInfoBean>>().also {
            weChatBindApi.execute(request, WeChatBindCallback(this, it, this))
        }
    }

}
