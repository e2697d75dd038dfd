/*
 * Receives the income overview response through the base response observer and republishes it as a
 * Resource on the LiveData that the income view model handed in. The screen observes that LiveData
 * rather than the raw stream.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.incomext.XtIncomeVM
import cn.cymenia.domin.bean.order.MineIncomeDetailBean
import cn.cymenia.domin.bean.order.MonthIncomeDetailBean
import cn.cymenia.domin.bean.order.XtActivityIncomeBean

/** Posts the 收益总览 result to the view model's LiveData: success with the data, or an error. */
class MineIncomeCallback(
    val viewModel: XtIncomeVM,
    private val liveData: MutableLiveData<Resource<MineIncomeDetailBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<MineIncomeDetailBean>>(model) {
    override fun onSuccess(response: ObjectResponse<MineIncomeDetailBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // Base handling of the failure runs first, and the posted error Resource carries no data.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
