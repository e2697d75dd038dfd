/*
 * Response observer for the Alipay update request. On success it posts a success Resource to the
 * given LiveData, passing the response message as both arguments.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.alipay.UpdateAlipayViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class UpdateAlipayCallback(val alipayViewModel: UpdateAlipayViewModel, value: MutableLiveData<Resource<String>>, model: BaseViewModel) : BaseResponseObserver<BaseResponse>(model) {
    val data = value
    override fun onSuccess(response: BaseResponse) {
        data.value = Resource.success(response.msg, response.msg)
    }

}
