/*
 * Runs the change-of-mobile-number request for a screen: updateMobile starts the call and returns
 * a new LiveData that the callback fills, while release cancels the service.
 */
package cn.cymenia.app.features.authentication.setting.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.MobileApi
import cn.rensatix.app.Resource
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.UpdateMobileCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel

class UpdateMobileViewModel : BaseViewModel(){

    /**
     * This is fetched as soon as the view model is built, while the service below that wraps it is
     * only created on first use.
     */
    internal val mobileApi = ServiceProvider2.repository.provideShopApi()

    private val mobileService = lazy { MobileApi(mobileApi) }

    override fun release() {
        getMobileService().cancel()
    }

    fun updateMobile(request: MobileApi.MobileRequest): MutableLiveData<Resource<String>> {

        val data = MutableLiveData<Resource<String>>()
        getMobileService().execute(request, UpdateMobileCallback(this, data, this))
        return data

    }

    private fun getMobileService() = mobileService.value as MobileApi


}
