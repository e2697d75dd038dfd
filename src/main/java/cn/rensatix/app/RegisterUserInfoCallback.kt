/*
 * Relays the user-info response for registration to LiveData. Only success is overridden, so
 * failures rely on BaseResultObserver's handling.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.register.RegisterViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

class RegisterUserInfoCallback(
   val registerVM: RegisterViewModel,
   val liveData: MutableLiveData<Resource<UserInfoBean>>,
   model: BaseViewModel
) : BaseResultObserver<ObjectResponse<UserInfoBean>>(model) {

   override fun onSuccess(response: ObjectResponse<UserInfoBean>) {
      // The server's msg is passed along with the data, unlike the authentication callback, which
      // sends the data alone.
      liveData.value = Resource.success(response.data, response.msg)
   }
}
