/*
 * Turns a login response into loginResult. loginType 0 requests WeChat binding with the response
 * message and then posts success with the user data, while any other type, or missing data, posts
 * an error built from the message.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.authentication.login.LoginViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

class LoginObserver(
    val loginViewModel: LoginViewModel,
    val loginResult: MutableLiveData<Resource<UserInfoBean>>,
    viewModel: BaseViewModel
) : BaseResultObserver<ObjectResponse<UserInfoBean>>(viewModel) {

    override fun onSuccess(result: ObjectResponse<UserInfoBean>) {
        when (result.data?.loginType ?: -1) {
            0 -> {
                // The binding is requested before the success value is posted.
                loginViewModel.bindWeChat(WeChatBindApi.WeChatBindRequest(result.msg))
                loginResult.value = Resource.success(result.data)
            }
            else -> {
                loginResult.value = Resource.error(null, SpanUtils.formatMessage(result.msg))
            }
        }
    }
}
