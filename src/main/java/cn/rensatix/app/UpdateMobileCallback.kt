/*
 * Relays the result of a mobile-number update to LiveData as a success carrying the server's
 * message.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.setting.vm.UpdateMobileViewModel
import cn.cymenia.domin.bean.base.BaseResponse

class UpdateMobileCallback(
   val updateMobileVM: UpdateMobileViewModel,
   val liveData: MutableLiveData<Resource<String>>,
   model: BaseViewModel
) : BaseResultObserver<BaseResponse>(model) {

   override fun onSuccess(response: BaseResponse) {
      // Only msg is forwarded, since BaseResponse supplies no typed payload here.
      liveData.value = Resource.success(response.msg)
   }
}
