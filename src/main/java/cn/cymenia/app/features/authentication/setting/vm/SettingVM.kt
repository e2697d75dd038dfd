/*
 * Hands out settings actions (logout and account update) as LiveData the caller observes. Each
 * request makes a fresh MutableLiveData, starts the matching use case with a callback that fills
 * it, and returns it at once. The two use cases are built lazily and kept for the view model's
 * life, and release cancels both.
 */
package cn.cymenia.app.features.authentication.setting.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AccountResultCallback
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.Resource
import cn.rensatix.app.SettingApi
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.SettingResultCallback
import cn.rensatix.app.UpdateUserInfoUseCase
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class SettingVM : BaseViewModel() {

    private val settingApi = lazy { SettingApi() }
    private val accountApi = lazy { UpdateUserInfoUseCase(ServiceProvider2.provideShopApi()) }

    /**
     * Reading a lazy value creates it, so release builds any use case that was never used before
     * it cancels it.
     */
    override fun release() {
        getSettingApi().cancel()
        getAccountApi().cancel()
    }

    private fun getSettingApi() = settingApi.value as SettingApi
    private fun getAccountApi() = accountApi.value as UpdateUserInfoUseCase


    fun requestLogout(): MutableLiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        getSettingApi().execute(EmptyRequest(), SettingResultCallback(this, data, this))
        return data
    }

    fun updateAccount(req: UpdateUserInfoUseCase.UserInfoRequest): MutableLiveData<Resource<BaseResponse>> {
        val data = MutableLiveData<Resource<BaseResponse>>()
        getAccountApi().execute(req, AccountResultCallback(this, data, this))
        return data
    }
}
