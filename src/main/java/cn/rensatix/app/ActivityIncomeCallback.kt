/*
 * Turns the outcome of an activity income request into a Resource value on the given LiveData.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ListResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean
import cn.cymenia.domin.bean.order.XtActivityIncomeBean

/** Posts the 活动收益的一页 result to the view model's LiveData: success with the data, or an error. */
class ActivityIncomeCallback(
    val viewModel: XtIncomeVM,
    private val liveData: MutableLiveData<Resource<List<XtActivityIncomeBean>>>,
    model: BaseViewModel
) : BaseResponseObserver<ListResponse<XtActivityIncomeBean>>(model) {
    override fun onSuccess(response: ListResponse<XtActivityIncomeBean>) {
        // Setting the value must happen on the main thread, so this observer's callbacks need to
        // be delivered there.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base handling runs first, and the error then carries no message, so observers learn
        // only that the load failed.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
