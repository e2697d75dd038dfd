/*
 * Receives the cart response through the base observer and publishes a CartUIModel to the
 * LiveData. The rebate and total amounts are copied, and the view model builds the rows from the
 * bean. Failures run the base handling first, then post an error with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.cart.XtCartVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.cart.XtCartBean

/** Turns the cart response into the cart screen's rows and totals. */
class CartListCallback(
    private val vm: XtCartVM,
    private val liveData: MutableLiveData<Resource<XtCartVM.CartUIModel>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<XtCartBean>>(model) {

    override fun onSuccess(response: ObjectResponse<XtCartBean>) {
        val bean = response.data
        // A successful call with a null body is published the same way as a failure.
        liveData.value = if (bean == null) Resource.error(null) else Resource.success(
            XtCartVM.CartUIModel(bean.rebateAmount, bean.totalAmount, vm.buildCartList(bean))
        )
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
