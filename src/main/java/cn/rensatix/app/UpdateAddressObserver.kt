package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.address.UpdateAddressViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class UpdateAddressObserver(private val viewModel: UpdateAddressViewModel, private val resultLiveData: MutableLiveData<Resource<String>>, model: BaseViewModel) : BaseResultObserver<BaseResponse>(model) {

    /**
     * Posts the response message as a success; setting value must happen on the main thread.
     */
    override fun onSuccess(response: BaseResponse) {
		resultLiveData.value = Resource.success(response.msg)
    }

}
