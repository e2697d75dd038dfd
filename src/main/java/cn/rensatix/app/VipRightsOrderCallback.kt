/*
 * Posts a request's outcome to the given LiveData: Resource.success with the response, or
 * Resource.error(null) after the base observer handles the failure first.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.VipRightsOrderVM
import cn.cymenia.domin.bean.base.BaseResponse

class VipRightsOrderCallback(
    val viewModel: VipRightsOrderVM,
    val liveData: MutableLiveData<Resource<BaseResponse>>,
    model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {
    override fun onSuccess(data: BaseResponse) {
        liveData.value = Resource.success(data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
