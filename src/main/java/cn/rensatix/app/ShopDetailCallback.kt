/*
 * Result observer for the shop page request. It sets the shop data on the LiveData the shop screen
 * observes, or an error with no data on failure.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtShopVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.xt.XtShopDetailBean
/** Publishes a shop's page. */
class ShopDetailCallback(
    private val vm: XtShopVM,
    private val liveData: MutableLiveData<Resource<XtShopDetailBean>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<XtShopDetailBean>>(model) {

    override fun onSuccess(response: ObjectResponse<XtShopDetailBean>) {
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // Base error handling runs before the error is published.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
