/*
 * Observer that publishes user-info results into a LiveData as success or error resources.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.UserInfoViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean

class UserInfoObserver(
    val viewModel: UserInfoViewModel,
    val liveData: MutableLiveData<Resource<UserInfoBean>>, baseViewModel: BaseViewModel
) : BaseResponseObserver<ObjectResponse<UserInfoBean>>(baseViewModel) {
    override fun onSuccess(info: ObjectResponse<UserInfoBean>) {
        // Null data posts nothing, so observers keep the previous value.
        if (info.data != null) {
            liveData.setValue(Resource.success(info.data))
        }
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs first, then an error resource with null is published.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
