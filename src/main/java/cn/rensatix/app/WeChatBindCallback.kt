/*
 * Posts the user that the WeChat binding request returns to the login screen's LiveData.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.login.LoginViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

/** WeChat sign-in answered: hands the user on to the screen. */
class WeChatBindCallback(
    private val loginViewModel: LoginViewModel,
    private val resultData: MutableLiveData<Resource<UserInfoBean>>,
    baseViewModel: BaseViewModel
) : BaseResponseObserver<ObjectResponse<UserInfoBean?>>(baseViewModel) {
    /**
     * There is no onError override here, so a failure goes only to the base observer and
     * resultData keeps its value.
     */
    override fun onSuccess(response: ObjectResponse<UserInfoBean?>) {
        // data may be null and is still posted as a success.
        resultData.value = Resource.success(response.data)
    }
}
