/*
 * Response observer tied to a BaseViewModel that overrides only onSuccess.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel
import cn.cymenia.domin.bean.base.BaseResponse

internal class UpdateAddressCallback(@JvmField val viewModel: UpdateAddressViewModel, @JvmField val resultLiveData: MutableLiveData<Resource<String>>, baseViewModel: BaseViewModel) : BaseResponseObserver<BaseResponse>(model = baseViewModel) {
    public override fun onSuccess(data: BaseResponse) {
        // On success it publishes Resource.success with the response msg; MutableLiveData.setValue
        // must be called on the main thread.
        this.resultLiveData.value = Resource.success(data.msg)
    }
}
