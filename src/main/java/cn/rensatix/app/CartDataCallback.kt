/*
 * Turns a cart response into a Resource posted to the given LiveData. On success it wraps the
 * rebate, the total and the cart list that the view model builds from the data. Null data or a
 * failed request posts an error instead.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.cart.XtCartVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartBean

/**
 * 购物车数据回调处理器
 */
class CartDataCallback(
    private val vm: XtCartVM,
    private val liveData: MutableLiveData<Resource<XtCartVM.CartUIModel>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<XtCartBean>>(model) {

    /**
     * The value is set with setValue, so these callbacks must arrive on the main thread.
     */
    override fun onSuccess(response: ObjectResponse<XtCartBean>) {
        val rebate = response.data?.rebateAmount
        val total = response.data?.totalAmount
        // A null data posts an error carrying no data, so liveData always gets a value.
        val data = response.data
        if (data == null) {
            liveData.value = Resource.error(null)
            return
        }
        // Rebate and total may each be null here; only missing data as a whole takes the error
        // path.
        liveData.value = Resource.success(XtCartVM.CartUIModel(rebate, total, vm.buildCartList(data)))
    }

    /**
     * The base error handling runs before the empty error is posted.
     */
    override fun onError(e: Throwable?) {
        super.onError(e)
        // 异常情况通知异常空数据
        liveData.value = Resource.error(null)
    }
}
