/*
 * Publishes the server's message on success, or an error with no data on failure, to the LiveData
 * the shop screen observes.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtShopVM
import cn.cymenia.domin.bean.base.BaseResponse
/** Publishes the answer to following or unfollowing a shop. */
class ShopNameCallback(
    private val vm: XtShopVM,
    private val liveData: MutableLiveData<Resource<String>>,
    model: BaseViewModel
) : BaseResponseObserver<BaseResponse>(model) {

    override fun onSuccess(response: BaseResponse) {
        liveData.value = Resource.success(response.msg)
    }

    override fun onError(e: Throwable?) {
        // The base class's error handling runs first.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
