/*
 * Puts the outcome of a goods-detail request into liveData. A response with non-null data posts
 * Success, while a thrown error or a business error posts Resource2.Loading, so observers treat a
 * failure as loading again.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.CpsGoodsDetailViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsGoodsDetailCallback(val viewModel4: CpsGoodsDetailViewModel, val liveData: MutableLiveData<Resource2<CpsGoodsDetailBean>>,
    viewModel: BaseViewModel, showLoading: Boolean) : BaseObserver<ObjectResponse<CpsGoodsDetailBean>>(viewModel, showLoading) {

    override fun onError(e: Throwable) {
        // The base observer's error handling runs before the LiveData is set.
        super.onError(e)
        liveData.value = Resource2.Loading
    }

    override fun handleResult(result: ObjectResponse<CpsGoodsDetailBean>) {
        // Null data posts nothing, so observers keep the previous value.
        result.data?.let { liveData.value = Resource2.Success(it) }
    }

    override fun handleBusinessError(result: ObjectResponse<CpsGoodsDetailBean>) {
        liveData.value = Resource2.Loading
    }

}
