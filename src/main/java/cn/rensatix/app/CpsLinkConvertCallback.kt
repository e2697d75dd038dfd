/*
 * Turns the outcome of a link conversion request into a Resource2 on the given LiveData. Returned
 * data becomes Success, and a thrown error becomes Error. A business error is first handled by the
 * base observer and shown as a toast, then reported as Loading.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.interceptor.CpsGoodsLinkConverterViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean

class CpsLinkConvertCallback(private val converterModel: CpsGoodsLinkConverterViewModel, private val liveData: MutableLiveData<Resource2<CpsGoodsLinkConversionBean>>, model: BaseViewModel, cl: Boolean) : BaseObserver<ObjectResponse<CpsGoodsLinkConversionBean>>(model, cl) {
    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Error(null)
    }

    override fun handleResult(result: ObjectResponse<CpsGoodsLinkConversionBean>) {
        // A response with null data posts nothing, so observers keep the previous value.
        result.data?.also { liveData.value = Resource2.Success(it) }
    }

    override fun handleBusinessError(result: ObjectResponse<CpsGoodsLinkConversionBean>) {
        super.handleBusinessError(result)
        showToast(result.msg)
        // After the toast, observers receive Loading rather than Error.
        liveData.value = Resource2.Loading
    }
}
