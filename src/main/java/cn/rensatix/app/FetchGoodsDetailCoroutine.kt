package cn.rensatix.app

import cn.cymenia.app.features.goods.vm.XtGoodsDetailVM

/** Fetches a self-operated goods' detail for the view model and posts it to its detail LiveData. */
class FetchGoodsDetailCoroutine(private val vm: XtGoodsDetailVM, private val goodsId: Long) : suspend () -> Unit {
    override suspend fun invoke() = vm.postGoodsDetail(goodsId)
}

suspend fun XtGoodsDetailVM.postGoodsDetail(id: Long) {
    val response = requestGoodsDetail(id)
    val data = response?.data
    // Code 1 with null data still posts an error, using response.msg.
    if (1 == response?.code && data != null) {
        this.detailLiveData.postValue(Resource.success(data))
    } else {
        this.detailLiveData.postValue(Resource.error(null,response?.msg))
    }
}
