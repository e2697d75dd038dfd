/*
 * Turns the result of a cart request into a Resource on the given LiveData. A success posts the
 * response message. An error first runs the base observer's handling and then posts an error
 * Resource with no data.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.cart.XtCartVM
import cn.cymenia.domin.bean.base.BaseResponse

class CartDataObserver(
    private val viewModel: XtCartVM,
    private val liveData: MutableLiveData<Resource<String>>,
    model: BaseViewModel,
) : BaseResponseObserver<BaseResponse>(model) {
    override fun onSuccess(response: BaseResponse) {
        liveData.value = Resource.success(response.msg)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
