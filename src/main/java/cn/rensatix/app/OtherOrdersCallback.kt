/*
 * The result observer for other-orders requests: a successful ListResponse has its data, which may
 * be null, wrapped in Resource.success.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.OrderListVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.OtherOrdersBean

internal class OtherOrdersCallback(private val vm: OrderListVM,
                                   private val data: MutableLiveData<Resource<List<OtherOrdersBean>?>>,
                                   model: BaseViewModel)
    : BaseResultObserver<ListResponse<OtherOrdersBean>>(model) {

    override fun handleResult(t: ListResponse<OtherOrdersBean>) {
        // Assigning value is LiveData's main-thread setter, so handleResult must be called on the
        // main thread.
        data.value = Resource.success(data = t.data)
    }
}
