package cn.rensatix.app

import cn.cymenia.app.features.goods.vm.XtGoodsDetailVM

suspend fun XtGoodsDetailVM.fetchGoodsDetail(id: Long) {
    val response = requestGoodsDetail(id)
    // Code 1 with null data still posts an error, using response.msg.
    if (1 == response.code && response.data != null) {
        this.detailLiveData.postValue(Resource.success(response.data))
    } else {
        this.detailLiveData.postValue(Resource.error(null,response.msg))
    }
}
