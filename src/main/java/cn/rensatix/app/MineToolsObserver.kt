package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.MainMineVM
import cn.cymenia.domin.bean.common.MineToolsBean

/** Posts the 我的工具和横幅 result (MineToolsBean) to the view model's LiveData: success with the data, or an error. */
class MineToolsObserver(
    val viewModel: MainMineVM,
    private val liveData: MutableLiveData<Resource<MineToolsBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<MineToolsBean>>(model) {
    override fun onSuccess(response: ObjectResponse<MineToolsBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
