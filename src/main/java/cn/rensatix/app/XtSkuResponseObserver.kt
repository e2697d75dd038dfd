/*
 * Passes a goods item's SKU response to the SKU screen's LiveData as a Resource.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.viewmodel.XtSkuVM
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.sku.XtSkuBean
/** Publishes a goods' SKUs. */
class XtSkuResponseObserver(
    private val vm: XtSkuVM,
    private val liveData: MutableLiveData<Resource<XtSkuBean>>,
    model: BaseViewModel
) : BaseResultObserver<ObjectResponse<XtSkuBean>>(model) {

    override fun onSuccess(response: ObjectResponse<XtSkuBean>) {
        // data is posted as it arrives, without the empty case that the VIP detail callback has.
        liveData.value = Resource.success(response.data)
    }

    override fun onError(e: Throwable?) {
        // The base error handling runs first, and then an error status is posted.
        super.onError(e)
        liveData.value = Resource.error(null)
    }
}
