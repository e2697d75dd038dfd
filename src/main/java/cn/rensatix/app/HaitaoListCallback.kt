/*
 * Turns BaseResultObserver's callbacks for one page of cross-border orders into LiveData, which
 * HaiTaoListObserver then reads by status.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.OrdersHaitaoListVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.HaiTaoOrderListBean
/** Publishes a page of cross-border orders. */
class HaitaoListCallback(
    private val vm: OrdersHaitaoListVM,
    private val liveData: MutableLiveData<Resource<HaiTaoOrderListBean>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<HaiTaoOrderListBean>>(model) {

    override fun onSuccess(response: ObjectResponse<HaiTaoOrderListBean>) {
        // The order page is posted as is. An empty list inside it is decided later by the list
        // observer.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base handling runs before the error posts, and the error carries no data.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
