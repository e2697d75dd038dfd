/*
 * Carries the fan summary request's outcome to the UI only through the LiveData: a success holding
 * response.data, or an error with no payload.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.fans.FansViewModel
import cn.cymenia.domin.bean.mine.FansBean
import cn.cymenia.domin.bean.mine.FansSummaryBean

/** Posts the 粉丝总览 result to the view model's LiveData: success with the data, or an error. */
class SummaryCallback(
    val viewModel: FansViewModel,
    private val liveData: MutableLiveData<Resource<FansSummaryBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<FansSummaryBean>>(model) {
    override fun onSuccess(response: ObjectResponse<FansSummaryBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base observer's error handling runs first, before the error reaches the LiveData.
        super.onError(e)
        // Because the error carries null, observers can tell only that the request failed, not
        // why.
        liveData.value = Resource.error(null)
    }
}
