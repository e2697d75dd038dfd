/*
 * Turns the answer to a request for a page of VIP-rights orders into a Resource on the given
 * LiveData: the list on success, an error status on failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.mine.orders.vm.VipRightsOrderVM
import cn.cymenia.domin.bean.base.ListResponse
import cn.cymenia.domin.bean.order.VipRightsOrderBean
/** Publishes a page of VIP-rights orders. */
class VipRightsListCallback(
    private val vm: VipRightsOrderVM,
    private val liveData: MutableLiveData<Resource<List<VipRightsOrderBean>>>,
    model: BaseViewModel
) : BaseResultObserver<ListResponse<VipRightsOrderBean>>(model) {

    override fun onSuccess(response: ListResponse<VipRightsOrderBean>) {
        // A null data list becomes an empty one, so a success never carries null.
        liveData.value = Resource.success(response.data.orEmpty())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
