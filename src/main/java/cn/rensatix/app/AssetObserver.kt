package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.AssetViewModel
import cn.cymenia.domin.bean.user.AssetBean

/** Posts the 用户资产 result (AssetBean) to the view model's LiveData: success with the data, or an error. */
class AssetObserver(
    val viewModel: AssetViewModel,
    private val liveData: MutableLiveData<Resource<AssetBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<AssetBean>>(model) {
    override fun onSuccess(response: ObjectResponse<AssetBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
