/*
 * Reports a cart call's outcome through resultData. A response becomes a success carrying its msg.
 * A failure goes to the base handler first and is then posted as an error with no payload.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.cart.XtCartVM
import cn.cymenia.domin.bean.base.BaseResponse

class CartResultObserver(
    private val cartViewModel: XtCartVM,
    private val resultData: MutableLiveData<Resource<String>>, model: BaseViewModel
) : BaseResponseObserver<BaseResponse>(model) {
    override fun handleResult(response: BaseResponse) {
        resultData.value = Resource.success(response.msg)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        resultData.value = Resource.error(null)
    }
}
