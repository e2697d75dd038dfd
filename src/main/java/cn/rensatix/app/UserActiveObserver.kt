package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.UserInfoViewModel
import cn.cymenia.domin.bean.mine.UserActiveBean

/** Posts the 用户活跃度 result (UserActiveBean) to the view model's LiveData: success with the data, or an error. */
class UserActiveObserver(
    val viewModel: UserInfoViewModel,
    private val liveData: MutableLiveData<Resource<UserActiveBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<UserActiveBean>>(model) {
    override fun onSuccess(response: ObjectResponse<UserActiveBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
