/*
 * Loads one order detail through a lazily created OrderDetailRequest. A fresh MutableLiveData is
 * passed to SelfOrderDetailCallback with the view model and returned for the caller to observe;
 * release cancels the request service.
 */
package cn.cymenia.app.navigation.mine.orders.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.OrderDetailRequest
import cn.rensatix.app.Resource
import cn.rensatix.app.SelfOrderDetailCallback
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.order.SelfEbussinessOrderDetailBean

class SelfEbussinessOrderDetailVM : BaseViewModel() {

    private val orderDetailService by lazy { OrderDetailRequest() }

    fun loadOrderDetail(
        request: OrderDetailRequest.Params
    ): MutableLiveData<Resource<SelfEbussinessOrderDetailBean>> {

        val data = MutableLiveData<Resource<SelfEbussinessOrderDetailBean>>()
        orderDetailService.execute(
            request,
            SelfOrderDetailCallback(this, data, this)
        )
        return data

    }

    /**
     * Cancelling is the only cleanup, since the view model keeps no other state.
     */
    override fun release() {
        orderDetailService.cancel()
    }
}
