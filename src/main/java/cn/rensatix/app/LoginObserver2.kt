/*
 * Response observer for login: on success it posts the returned user info, which may be null, as a
 * success Resource to the result LiveData, then shows the server message as a toast.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.login.LoginViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

/**
 * 登录的结果处理类
 */
class LoginObserver2(
    private val loginViewModel: LoginViewModel,
    private val resultData: MutableLiveData<Resource<UserInfoBean>>,
    baseViewModel: BaseViewModel
) :
    BaseResponseObserver<ObjectResponse<UserInfoBean?>>(baseViewModel) {
    override fun onSuccess(response: ObjectResponse<UserInfoBean?>) {
        // 更新下登录的用户信息
        resultData.value = Resource.success(response.data)
        response.msg.showToast0()
    }
}
