/*
 * Handles the user-info response for authentication by posting it to LiveData. Only success is
 * overridden here, so errors go through BaseResultObserver's own handling and post nothing to this
 * LiveData.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

class AuthUserInfoCallback(
   val authVM: AuthVM,
   val liveData: MutableLiveData<Resource<UserInfoBean>>,
   model: BaseViewModel
) : BaseResultObserver<ObjectResponse<UserInfoBean>>(model) {

   override fun onSuccess(response: ObjectResponse<UserInfoBean>) {
      // response.data is wrapped as it is, so a null payload still arrives as a success Resource.
      liveData.value = Resource.success(response.data)
   }
}
