/*
 * Fetches logistics data through a lazily created LogisticalRequest. A new MutableLiveData is
 * handed to LogisticsCallback with the view model and the same instance is returned to the caller;
 * release cancels the service.
 */
package cn.cymenia.app.navigation.mine.orders.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.LogisticalRequest
import cn.rensatix.app.LogisticsCallback
import cn.rensatix.app.Resource
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.SelfEbussinessLogisticsBean

class SelfEbussinessLogisticVM : BaseViewModel() {

    private val logisticsService by lazy { LogisticalRequest() }

    fun loadLogistics(request: LogisticalRequest.Params): MutableLiveData<Resource<SelfEbussinessLogisticsBean>> {

        // One LiveData per call keeps results of separate lookups apart.
        val data = MutableLiveData<Resource<SelfEbussinessLogisticsBean>>()
        logisticsService.execute(
            request,
            LogisticsCallback(this, data, this)
        )
        return data
    }

    override fun release() {
        logisticsService.cancel()
    }
}
