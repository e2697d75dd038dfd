/*
 * Turns a successful create-order response into a LiveData resource: success carrying the order,
 * or empty when there is no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.VipGoodsDetailVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.order.XtCreateOrderBean

class CreateOrderCallback2(
    private val viewModel: VipGoodsDetailVM,
    private val liveData: MutableLiveData<Resource<XtCreateOrderBean>>,
    model: BaseViewModel
) : BaseResponseObserver<ObjectResponse<XtCreateOrderBean>>(model) {
    override fun onSuccess(response: ObjectResponse<XtCreateOrderBean>) {
        // Null data is posted as empty rather than as success, so this callback never posts a
        // success holding null; setValue must run on the main thread.
        if (response.data != null) {
            liveData.setValue(Resource.success(response.data))
        } else {
            liveData.setValue(Resource.empty(null))
        }
    }
}
