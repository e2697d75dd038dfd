/*
 * Maps a SKU response onto a LiveData of Resource2. Present data posts Success, while network and
 * business errors post Resource2.Loading after the base observer's own handling.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.xt.sku.SkuViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.sku.XtSkuBean

class SkuObserver3(
    @JvmField val viewModel3: SkuViewModel,
    @JvmField val liveData: MutableLiveData<Resource2<XtSkuBean>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<XtSkuBean>>(model) {
    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Loading
    }

    override fun handleResult(result: ObjectResponse<XtSkuBean>) {
        // A successful response with null data posts nothing, so the previous value stays in
        // place.
        result.data?.let {
            liveData.value = Resource2.Success(it)
        }
    }

    override fun handleBusinessError(result: ObjectResponse<XtSkuBean>) {
        super.handleBusinessError(result)
        liveData.value = Resource2.Loading
    }
}
