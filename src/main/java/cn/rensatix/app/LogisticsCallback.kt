/*
 * Receives the logistics response of a self-operated order and posts it as a Resource on the
 * LiveData that the logistics view model hands in. The base observer is built with the given view
 * model.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.SelfEbussinessLogisticVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean
/** Publishes the logistics of a self-operated order. */
class LogisticsCallback(
    private val vm: SelfEbussinessLogisticVM,
    private val liveData: MutableLiveData<Resource<SelfEbussinessLogisticsBean>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<SelfEbussinessLogisticsBean>>(model) {

    override fun onSuccess(response: ObjectResponse<SelfEbussinessLogisticsBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // Base error handling runs before the error Resource, which has no data, is posted.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
