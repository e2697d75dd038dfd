package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.income.IncomeViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.RechargeIncomeBean

/** Posts the 充值推广收益 result (RechargeIncomeBean) to the view model's LiveData: success with the data, or an error. */
class RechargeIncomeObserver(
    val viewModel: IncomeViewModel,
    private val liveData: MutableLiveData<Resource<RechargeIncomeBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<RechargeIncomeBean>>(model) {
    override fun onSuccess(response: ObjectResponse<RechargeIncomeBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
