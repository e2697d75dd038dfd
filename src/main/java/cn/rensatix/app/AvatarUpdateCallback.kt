/*
 * Passes the avatar URL from a successful avatar-update response into LiveData that the view layer
 * observes.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.UserInfoViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserAvatarBean

class AvatarUpdateCallback(
    val viewModel: UserInfoViewModel,
    val liveData: MutableLiveData<Resource<String?>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<UserAvatarBean>>(model) {
    /**
     * Wraps faceImg in Resource.success, so a response whose data is null still posts a success
     * holding null. No error branch in this class writes to liveData. LiveData's value setter must
     * run on the main thread.
     */
    override fun onSuccess(response: ObjectResponse<UserAvatarBean>) {
        val userAvatarBean = response.data
        liveData.value = Resource.success(userAvatarBean?.faceImg)
    }
}
