package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.fans.FansViewModel
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.bean.mine.FansSummaryBean

/** Posts the 粉丝搜索/排行的一页 result to the view model's LiveData: success with the data, or an error. */
class SearchCallback(
    val viewModel: FansViewModel,
    private val liveData: MutableLiveData<Resource<List<FansBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<FansBean>>(model) {
    override fun onSuccess(response: ListResponse<FansBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
