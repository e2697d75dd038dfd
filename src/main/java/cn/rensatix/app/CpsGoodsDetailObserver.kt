/*
 * Pushes a goods-detail response into LiveData. A response with data becomes Success, while errors
 * and empty results set Loading. BaseObserver decides which callback runs. onError also calls the
 * base handler, but onEmpty does not.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.goods.vm.CpsGoodsDetailViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.goods.CpsGoodsDetailBean

class CpsGoodsDetailObserver(
    private val goodsViewModel: CpsGoodsDetailViewModel,
    private val liveData: MutableLiveData<Resource2<CpsGoodsDetailBean>>,
    viewModel: BaseViewModel,
    showLoading: Boolean
) : BaseObserver<ObjectResponse<CpsGoodsDetailBean>>(viewModel,showLoading)
{

    override fun onError(e: Throwable) {
        super.onError(e)
        liveData.value = Resource2.Loading
    }

    override fun handleResult(result: ObjectResponse<CpsGoodsDetailBean>) {
        // When data is null, liveData keeps its previous value.
        result.data?.let { Resource2.Success(it)  }?.also { liveData.value = it }
    }

    override fun onEmpty(result: ObjectResponse<CpsGoodsDetailBean>) {
        liveData.value = Resource2.Loading
    }
}
