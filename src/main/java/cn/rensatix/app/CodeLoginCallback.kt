package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.login.LoginViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

/** Code login answered: the user reaches the screen, and the token is kept while one came back. */
class CodeLoginCallback(
    private val loginViewModel: LoginViewModel,
    private val resultData: MutableLiveData<Resource<UserInfoBean>>,
    baseViewModel: BaseViewModel
) : BaseResponseObserver<ObjectResponse<UserInfoBean?>>(baseViewModel) {
    override fun onSuccess(response: ObjectResponse<UserInfoBean?>) {
        response.data?.accessToken?.takeIf { it.isNotEmpty() }?.let { UserPreferences.getInstance().token = it }
        resultData.value = Resource.success(response.data)
        response.msg.showToast0()
    }
}
