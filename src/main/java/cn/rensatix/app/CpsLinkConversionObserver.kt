/*
 * Observes the goods-link conversion request through BaseObserver and turns each outcome into a
 * Resource2 value in resultLiveData for the screen to react to.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.interceptor.CpsGoodsLinkConverterViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsLinkConversionBean

//定义自己的观察者类CpsLinkConversionObserver
class CpsLinkConversionObserver(
    val viewModel22: CpsGoodsLinkConverterViewModel,
    val resultLiveData: MutableLiveData<Resource2<CpsGoodsLinkConversionBean>>,
    model1: BaseViewModel,
    z: Boolean
) : BaseObserver<ObjectResponse<CpsGoodsLinkConversionBean>>(model1, z) {//泛型指明的就是我要观察的数据

    /**
     * The base handler runs first, then Error with no data is posted. value is assigned directly,
     * so these callbacks must run on the main thread.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        resultLiveData.value = Resource2.Error(null)
    }

    /**
     * A successful response whose data is null posts nothing, so observers keep their previous
     * state.
     */
    override fun handleResult(result: ObjectResponse<CpsGoodsLinkConversionBean>) {
        val data = result.data
        if (data != null) {
            resultLiveData.value = Resource2.Success(data)
        }
    }

    /**
     * A business failure toasts the server message and posts Loading, not Error, so observers see
     * Loading after it.
     */
    override fun handleBusinessError(result: ObjectResponse<CpsGoodsLinkConversionBean>) {
        super.handleBusinessError(result)
        result.msg.showToast0()
        resultLiveData.value = Resource2.Loading
    }
}
